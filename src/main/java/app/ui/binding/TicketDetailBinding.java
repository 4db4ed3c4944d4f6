/*
 * Resolves the ticket detail layout into twenty-two typed child fields plus the root: sixteen
 * TextViews, two Barriers, two Guidelines, a QrCodeImageView and a KeyTextView. inflate builds the
 * tree from LayoutIds.ticketDetail and hands the root to bind, which looks up each child by its
 * ViewIds id in the same order as the fields. bind throws a NullPointerException naming the first
 * id it cannot find, and only after every lookup succeeds does it cast the root and construct the
 * binding. No child here is wrapped in a nested binding; every field is a view of this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;
import com.valraro.ajax.ui.xml.language.KeyTextView;
import com.valraro.ajax.ui.xml.tickets.shared.CloseableConstraintLayout;
import com.valraro.ajax.ui.xml.shared.QrCodeImageView;

/**
 * View binding for the ticket detail layout.
 */
public final class TicketDetailBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; bind requires the inflated root to be a
     * CloseableConstraintLayout.
     */
    @NonNull
    private final CloseableConstraintLayout rootView;

    /**
     * Barrier helpers take their position from the views they reference, so holding this field
     * lets code change those references at run time.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * A Guideline is an invisible anchor other views are constrained to; binding it lets code move
     * it with Guideline setters such as setGuidelinePercent, shifting every view constrained to
     * it.
     */
    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView venueView;

    @NonNull
    public final TextView seatView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView feeView;

    @NonNull
    public final TextView totalView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView codeView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView noteView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView expiryView;

    /**
     * Typed as the custom QrCodeImageView, so callers can use its own methods without casting.
     */
    @NonNull
    public final QrCodeImageView qrCode;

    @NonNull
    public final KeyTextView keyText;

    /**
     * A second Barrier, separate from barrier; the two are looked up under different ids and are
     * not interchangeable.
     */
    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final TextView footerLeftView;

    @NonNull
    public final TextView footerRightView;

    /**
     * Private, so a binding exists only after bind has found all twenty-two children; the
     * constructor stores the references without checking them again.
     */
    private TicketDetailBinding(@NonNull CloseableConstraintLayout rootView,
                                @NonNull Barrier barrier,
                                @NonNull Guideline topGuideline,
                                @NonNull Guideline bottomGuideline,
                                @NonNull TextView titleView,
                                @NonNull TextView dateView,
                                @NonNull TextView timeView,
                                @NonNull TextView venueView,
                                @NonNull TextView seatView,
                                @NonNull TextView priceView,
                                @NonNull TextView feeView,
                                @NonNull TextView totalView,
                                @NonNull TextView nameView,
                                @NonNull TextView codeView,
                                @NonNull TextView statusView,
                                @NonNull TextView noteView,
                                @NonNull TextView countView,
                                @NonNull TextView expiryView,
                                @NonNull QrCodeImageView qrCode,
                                @NonNull KeyTextView keyText,
                                @NonNull Barrier bottomBarrier,
                                @NonNull TextView footerLeftView,
                                @NonNull TextView footerRightView) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.titleView = titleView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.venueView = venueView;
        this.seatView = seatView;
        this.priceView = priceView;
        this.feeView = feeView;
        this.totalView = totalView;
        this.nameView = nameView;
        this.codeView = codeView;
        this.statusView = statusView;
        this.noteView = noteView;
        this.countView = countView;
        this.expiryView = expiryView;
        this.qrCode = qrCode;
        this.keyText = keyText;
        this.bottomBarrier = bottomBarrier;
        this.footerLeftView = footerLeftView;
        this.footerRightView = footerRightView;
    }

    /**
     * Fails fast: the first missing id stops the method, so ids later in the sequence are not
     * checked in that call.
     */
    @NonNull
    public static TicketDetailBinding bind(@NonNull View view) {
        int barrierId = ViewIds.ticketDetailBarrier;
        // findChildViewById searches the descendants of view and returns null when none has this
        // id; the assignment casts the result, so a view of the wrong class here raises
        // ClassCastException rather than the missing-view message.
        Barrier barrier = ViewBindings.findChildViewById(view, barrierId);
        if (barrier == null) {
            // missing only builds the exception; throwing it here lets the compiler treat barrier
            // as definitely non-null below.
            throw missing(view, barrierId);
        }

        int topGuidelineId = ViewIds.ticketDetailTopGuideline;
        Guideline topGuideline = ViewBindings.findChildViewById(view, topGuidelineId);
        if (topGuideline == null) {
            throw missing(view, topGuidelineId);
        }

        int bottomGuidelineId = ViewIds.ticketDetailBottomGuideline;
        Guideline bottomGuideline = ViewBindings.findChildViewById(view, bottomGuidelineId);
        if (bottomGuideline == null) {
            throw missing(view, bottomGuidelineId);
        }

        int titleId = ViewIds.ticketDetailTitle;
        // The sixteen TextView lookups each accept TextView or any subclass of it under its id.
        TextView titleView = ViewBindings.findChildViewById(view, titleId);
        if (titleView == null) {
            throw missing(view, titleId);
        }

        int dateId = ViewIds.ticketDetailDate;
        TextView dateView = ViewBindings.findChildViewById(view, dateId);
        if (dateView == null) {
            throw missing(view, dateId);
        }

        int timeId = ViewIds.ticketDetailTime;
        TextView timeView = ViewBindings.findChildViewById(view, timeId);
        if (timeView == null) {
            throw missing(view, timeId);
        }

        int venueId = ViewIds.ticketDetailVenue;
        TextView venueView = ViewBindings.findChildViewById(view, venueId);
        if (venueView == null) {
            throw missing(view, venueId);
        }

        int seatId = ViewIds.ticketDetailSeat;
        TextView seatView = ViewBindings.findChildViewById(view, seatId);
        if (seatView == null) {
            throw missing(view, seatId);
        }

        int priceId = ViewIds.ticketDetailPrice;
        TextView priceView = ViewBindings.findChildViewById(view, priceId);
        if (priceView == null) {
            throw missing(view, priceId);
        }

        int feeId = ViewIds.ticketDetailFee;
        TextView feeView = ViewBindings.findChildViewById(view, feeId);
        if (feeView == null) {
            throw missing(view, feeId);
        }

        int totalId = ViewIds.ticketDetailTotal;
        TextView totalView = ViewBindings.findChildViewById(view, totalId);
        if (totalView == null) {
            throw missing(view, totalId);
        }

        int nameId = ViewIds.ticketDetailName;
        TextView nameView = ViewBindings.findChildViewById(view, nameId);
        if (nameView == null) {
            throw missing(view, nameId);
        }

        int codeId = ViewIds.ticketDetailCode;
        TextView codeView = ViewBindings.findChildViewById(view, codeId);
        if (codeView == null) {
            throw missing(view, codeId);
        }

        int statusId = ViewIds.ticketDetailStatus;
        TextView statusView = ViewBindings.findChildViewById(view, statusId);
        if (statusView == null) {
            throw missing(view, statusId);
        }

        int noteId = ViewIds.ticketDetailNote;
        TextView noteView = ViewBindings.findChildViewById(view, noteId);
        if (noteView == null) {
            throw missing(view, noteId);
        }

        int countId = ViewIds.ticketDetailCount;
        TextView countView = ViewBindings.findChildViewById(view, countId);
        if (countView == null) {
            throw missing(view, countId);
        }

        int expiryId = ViewIds.ticketDetailExpiry;
        TextView expiryView = ViewBindings.findChildViewById(view, expiryId);
        if (expiryView == null) {
            throw missing(view, expiryId);
        }

        // QrCodeImageView and KeyTextView are custom classes, so the layout must declare these types,
        // or subclasses of them, under these ids.
        int qrCodeId = ViewIds.ticketDetailQrCode;
        QrCodeImageView qrCode = ViewBindings.findChildViewById(view, qrCodeId);
        if (qrCode == null) {
            throw missing(view, qrCodeId);
        }

        int keyTextId = ViewIds.ticketDetailKeyText;
        KeyTextView keyText = ViewBindings.findChildViewById(view, keyTextId);
        if (keyText == null) {
            throw missing(view, keyTextId);
        }

        int bottomBarrierId = ViewIds.ticketDetailBottomBarrier;
        // Looked up near the end, so a layout lacking both barriers reports the first one rather
        // than this one.
        Barrier bottomBarrier = ViewBindings.findChildViewById(view, bottomBarrierId);
        if (bottomBarrier == null) {
            throw missing(view, bottomBarrierId);
        }

        int footerLeftId = ViewIds.ticketDetailFooterLeft;
        TextView footerLeftView = ViewBindings.findChildViewById(view, footerLeftId);
        if (footerLeftView == null) {
            throw missing(view, footerLeftId);
        }

        int footerRightId = ViewIds.ticketDetailFooterRight;
        TextView footerRightView = ViewBindings.findChildViewById(view, footerRightId);
        if (footerRightView == null) {
            throw missing(view, footerRightId);
        }

        // The cast happens only after every child is found; a root of another class fails here
        // with ClassCastException.
        return new TicketDetailBinding((CloseableConstraintLayout) view, barrier, topGuideline, bottomGuideline,
                titleView, dateView, timeView, venueView, seatView, priceView, feeView, totalView, nameView,
                codeView, statusView, noteView, countView, expiryView, qrCode, keyText, bottomBarrier,
                footerLeftView, footerRightView);
    }

    /**
     * Inflates LayoutIds.ticketDetail and binds it in one call; the returned binding's getRoot is
     * the inflated root.
     */
    @NonNull
    public static TicketDetailBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; a null parent is
        // allowed here.
        View root = inflater.inflate(LayoutIds.ticketDetail, parent, false);
        // When attachToParent is true, parent is dereferenced, so callers must pass a non-null
        // parent in that case; the root is added before bind runs.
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
     * Returns rather than throws so each call site can write throw and keep the compiler's flow
     * analysis; getResourceName turns the id into its full resource name for the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(id));
    }
}
