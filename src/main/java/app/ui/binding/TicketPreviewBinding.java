/*
 * Binds a layout whose ConstraintLayout root has one required child, a TicketLayoutView. inflate
 * builds the tree from LayoutIds.ticketPreview and passes the root to bind. bind finds the child
 * by id, throws a NullPointerException naming that id if it is absent, and otherwise casts the
 * root and builds the binding.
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

/**
 * View binding for the ticket preview layout.
 */
public final class TicketPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TicketLayoutView ticketLayout;

    private TicketPreviewBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TicketLayoutView ticketLayout) {
        this.rootView = rootView;
        this.ticketLayout = ticketLayout;
    }

    @NonNull
    public static TicketPreviewBinding bind(@NonNull View view) {
        int ticketLayoutId = ViewIds.ticketPreviewTicketLayout;
        TicketLayoutView ticketLayout = ViewBindings.findChildViewById(view, ticketLayoutId);
        if (ticketLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(ticketLayoutId));
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
        // child lookup has passed.
        return new TicketPreviewBinding((ConstraintLayout) view, ticketLayout);
    }

    @NonNull
    public static TicketPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflated without attaching so parent only supplies layout params; parent must be
        // non-null when attachToParent is true, because it is then dereferenced to add the root.
        View root = inflater.inflate(LayoutIds.ticketPreview, parent, false);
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
