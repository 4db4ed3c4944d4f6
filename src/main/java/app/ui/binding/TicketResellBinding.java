/*
 * Resolves the ticket resell layout into twelve typed child fields plus a
 * CloseableConstraintLayout root. inflate builds the tree from LayoutIds.ticketResell and passes
 * the root to bind, which looks up each child by its ViewIds id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The footer child is handed to
 * KeyTextBinding.bind in the middle of that sequence, so its inner views are checked before
 * leftText and rightText. The root is cast and the constructor called only after every lookup
 * succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;
import com.valraro.ajax.ui.compose.screens.error.view.HybridComposeErrorView;
import com.valraro.ajax.ui.xml.language.KeyTextView;
import com.valraro.ajax.ui.xml.tickets.resell.view.TicketResellStateView;
import com.valraro.ajax.ui.xml.tickets.shared.CloseableConstraintLayout;
import com.valraro.ajax.ui.xml.tickets.shared.view.TicketStadiumInfoView;

/**
 * View binding for the ticket resell layout.
 */
public final class TicketResellBinding implements ViewBinding {
    /**
     * Returned through getRoot; bind accepts only a root that is a CloseableConstraintLayout.
     */
    @NonNull
    private final CloseableConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View divider;

    @NonNull
    public final HybridComposeErrorView errorView;

    @NonNull
    public final KeyTextView titleText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TicketStadiumInfoView stadiumInfo;

    @NonNull
    public final KeyTextView messageText;

    @NonNull
    public final TicketResellStateView resellState;

    /**
     * Nested binding for the footer child; the footer's inner views are reached through this
     * field, not through this class.
     */
    @NonNull
    public final KeyTextBinding footer;

    @NonNull
    public final KeyTextView leftText;

    @NonNull
    public final KeyTextView rightText;

    /**
     * Private, so instances come only from bind after all twelve children are found.
     */
    private TicketResellBinding(@NonNull CloseableConstraintLayout rootView,
                                @NonNull ImageView imageView,
                                @NonNull View divider,
                                @NonNull HybridComposeErrorView errorView,
                                @NonNull KeyTextView titleText,
                                @NonNull ProgressBar progressBar,
                                @NonNull ScrollView scrollView,
                                @NonNull TicketStadiumInfoView stadiumInfo,
                                @NonNull KeyTextView messageText,
                                @NonNull TicketResellStateView resellState,
                                @NonNull KeyTextBinding footer,
                                @NonNull KeyTextView leftText,
                                @NonNull KeyTextView rightText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.divider = divider;
        this.errorView = errorView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.stadiumInfo = stadiumInfo;
        this.messageText = messageText;
        this.resellState = resellState;
        this.footer = footer;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * The first missing id ends the method, so later ids are not checked in that call.
     */
    @NonNull
    public static TicketResellBinding bind(@NonNull View view) {
        int imageViewId = ViewIds.ticketResellImage;
        // findChildViewById returns null when no descendant has this id; the assignment casts the
        // result, so a view of the wrong class raises ClassCastException instead of the message
        // below.
        ImageView imageView = ViewBindings.findChildViewById(view, imageViewId);
        if (imageView == null) {
            // missing only builds the exception; throwing here lets the compiler treat imageView
            // as non-null afterwards.
            throw missing(view, imageViewId);
        }

        int dividerId = ViewIds.ticketResellDivider;
        View divider = ViewBindings.findChildViewById(view, dividerId);
        if (divider == null) {
            throw missing(view, dividerId);
        }

        int errorViewId = ViewIds.ticketResellError;
        HybridComposeErrorView errorView = ViewBindings.findChildViewById(view, errorViewId);
        if (errorView == null) {
            throw missing(view, errorViewId);
        }

        int titleTextId = ViewIds.ticketResellTitle;
        KeyTextView titleText = ViewBindings.findChildViewById(view, titleTextId);
        if (titleText == null) {
            throw missing(view, titleTextId);
        }

        int progressBarId = ViewIds.ticketResellProgress;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, progressBarId);
        if (progressBar == null) {
            throw missing(view, progressBarId);
        }

        int scrollViewId = ViewIds.ticketResellScroll;
        ScrollView scrollView = ViewBindings.findChildViewById(view, scrollViewId);
        if (scrollView == null) {
            throw missing(view, scrollViewId);
        }

        int stadiumInfoId = ViewIds.ticketResellStadiumInfo;
        TicketStadiumInfoView stadiumInfo = ViewBindings.findChildViewById(view, stadiumInfoId);
        if (stadiumInfo == null) {
            throw missing(view, stadiumInfoId);
        }

        int messageTextId = ViewIds.ticketResellMessage;
        KeyTextView messageText = ViewBindings.findChildViewById(view, messageTextId);
        if (messageText == null) {
            throw missing(view, messageTextId);
        }

        int resellStateId = ViewIds.ticketResellState;
        TicketResellStateView resellState = ViewBindings.findChildViewById(view, resellStateId);
        if (resellState == null) {
            throw missing(view, resellStateId);
        }

        int footerId = ViewIds.ticketResellFooter;
        // Looked up as a plain View because KeyTextBinding decides which children the footer
        // needs.
        View footerView = ViewBindings.findChildViewById(view, footerId);
        if (footerView == null) {
            throw missing(view, footerId);
        }
        // A failure inside the footer's own binding propagates from here, before leftText and
        // rightText are looked up.
        KeyTextBinding footer = KeyTextBinding.bind(footerView);

        int leftTextId = ViewIds.ticketResellLeftText;
        KeyTextView leftText = ViewBindings.findChildViewById(view, leftTextId);
        if (leftText == null) {
            throw missing(view, leftTextId);
        }

        int rightTextId = ViewIds.ticketResellRightText;
        KeyTextView rightText = ViewBindings.findChildViewById(view, rightTextId);
        if (rightText == null) {
            throw missing(view, rightTextId);
        }

        // Casting after all lookups means a missing child is reported before a root of the wrong
        // class.
        return new TicketResellBinding((CloseableConstraintLayout) view, imageView, divider,
                errorView, titleText, progressBar, scrollView, stadiumInfo, messageText,
                resellState, footer, leftText, rightText);
    }

    @NonNull
    public static TicketResellBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; a null parent is
        // allowed at this step.
        View root = inflater.inflate(LayoutIds.ticketResell, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true; the
        // root is added before bind runs.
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

    /**
     * getResourceName turns the id into its full resource name, and it is called only once a view
     * is known to be missing.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(id));
    }
}
