/*
 * Binds a layout whose root is a plain ConstraintLayout with two required children: a
 * CloseableConstraintLayout and a TicketLayoutView. inflate builds the tree from
 * LayoutIds.ticketMain and passes the root to bind, which finds both children by id and throws a
 * NullPointerException naming the first one absent. Here the CloseableConstraintLayout is a child
 * field, while getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;
import com.valraro.ajax.ui.xml.tickets.main.TicketLayoutView;
import com.valraro.ajax.ui.xml.tickets.shared.CloseableConstraintLayout;

/**
 * View binding for the main ticket layout.
 */
public final class TicketMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by id beneath the root, not the root itself, since findChildViewById searches
     * descendants.
     */
    @NonNull
    public final CloseableConstraintLayout closeableLayout;

    @NonNull
    public final TicketLayoutView ticketLayout;

    private TicketMainBinding(@NonNull ConstraintLayout rootView,
                              @NonNull CloseableConstraintLayout closeableLayout,
                              @NonNull TicketLayoutView ticketLayout) {
        this.rootView = rootView;
        this.closeableLayout = closeableLayout;
        this.ticketLayout = ticketLayout;
    }

    @NonNull
    public static TicketMainBinding bind(@NonNull View view) {
        int closeableLayoutId = ViewIds.ticketMainCloseableLayout;
        CloseableConstraintLayout closeableLayout = ViewBindings.findChildViewById(view, closeableLayoutId);
        if (closeableLayout == null) {
            // The message is built inline with the same wording the other bindings use;
            // getResourceName supplies the id's full name.
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(closeableLayoutId));
        }

        int ticketLayoutId = ViewIds.ticketMainTicketLayout;
        TicketLayoutView ticketLayout = ViewBindings.findChildViewById(view, ticketLayoutId);
        if (ticketLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(ticketLayoutId));
        }

        // Casting after both lookups means a missing child is reported before a root of the wrong
        // class.
        return new TicketMainBinding((ConstraintLayout) view, closeableLayout, ticketLayout);
    }

    @NonNull
    public static TicketMainBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; when attachToParent is
        // true the next step dereferences parent, so it must be non-null then.
        View root = inflater.inflate(LayoutIds.ticketMain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
