/*
 * Binds a layout with one required TicketLayoutView child under a CloseableConstraintLayout root.
 * inflate builds the tree from LayoutIds.ticketSimple and hands the root to bind. bind finds the
 * child by id or throws a NullPointerException naming it, then casts the root, so getRoot returns
 * the CloseableConstraintLayout itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;
import com.valraro.ajax.ui.xml.tickets.main.TicketLayoutView;
import com.valraro.ajax.ui.xml.tickets.shared.CloseableConstraintLayout;

/**
 * View binding for the simple ticket layout.
 */
public final class TicketSimpleBinding implements ViewBinding {
    @NonNull
    private final CloseableConstraintLayout rootView;

    @NonNull
    public final TicketLayoutView ticketLayout;

    private TicketSimpleBinding(@NonNull CloseableConstraintLayout rootView,
                                @NonNull TicketLayoutView ticketLayout) {
        this.rootView = rootView;
        this.ticketLayout = ticketLayout;
    }

    @NonNull
    public static TicketSimpleBinding bind(@NonNull View view) {
        int ticketLayoutId = ViewIds.ticketSimpleTicketLayout;
        TicketLayoutView ticketLayout = ViewBindings.findChildViewById(view, ticketLayoutId);
        if (ticketLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(ticketLayoutId));
        }
        // The root must be a CloseableConstraintLayout; any other class fails this cast with
        // ClassCastException.
        return new TicketSimpleBinding((CloseableConstraintLayout) view, ticketLayout);
    }

    @NonNull
    public static TicketSimpleBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; when attachToParent is
        // true, parent must be non-null because it is then used to add the root.
        View root = inflater.inflate(LayoutIds.ticketSimple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public CloseableConstraintLayout getRoot() {
        return rootView;
    }
}
