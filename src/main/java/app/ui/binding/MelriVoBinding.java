/*
 * Gives typed, final fields for the children of one inflated layout, so callers reach them without
 * repeated lookups. inflate builds the tree from LayoutIds.melriVo and passes its root to bind.
 * bind looks up each required child by its ViewIds id and stops with a NullPointerException naming
 * the first one it cannot find; only after every lookup succeeds does it cast the root and call
 * the private constructor. The footer child is passed to KeyTextBinding.bind and exposed as a
 * nested binding rather than as a bare view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;
import com.valraro.ajax.ui.xml.language.KeyTextView;
import com.valraro.ajax.ui.xml.tickets.share.view.MelriVoStateView;
import com.valraro.ajax.ui.xml.tickets.shared.CloseableConstraintLayout;
import com.valraro.ajax.ui.xml.tickets.shared.view.TicketStadiumInfoView;

/**
 * View binding for the ticket share layout.
 */
public final class MelriVoBinding implements ViewBinding {
    /**
     * Returned through getRoot; because it is typed CloseableConstraintLayout, bind succeeds only
     * when the root is of that class.
     */
    @NonNull
    private final CloseableConstraintLayout rootView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final View firstSection;

    @NonNull
    public final View secondSection;

    @NonNull
    public final View thirdSection;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TicketStadiumInfoView stadiumInfo;

    /**
     * A ConstraintLayout Barrier positions itself from the views it references; it is bound so
     * code can change those references or its direction.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final KeyTextView titleText;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final KeyTextView subtitleText;

    @NonNull
    public final KeyTextView noteText;

    @NonNull
    public final MelriVoStateView shareState;

    /**
     * A ConstraintLayout Group applies visibility and elevation to every view it references, so
     * setting it on this one field shows or hides that whole set together.
     */
    @NonNull
    public final Group contentGroup;

    /**
     * Nested binding built from the footer child, so the footer's inner views are reached through
     * this field.
     */
    @NonNull
    public final KeyTextBinding footer;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; the references
     * are stored without further checks.
     */
    private MelriVoBinding(@NonNull CloseableConstraintLayout rootView,
                               @NonNull ImageView logoImage,
                               @NonNull View firstSection,
                               @NonNull View secondSection,
                               @NonNull View thirdSection,
                               @NonNull ScrollView scrollView,
                               @NonNull TicketStadiumInfoView stadiumInfo,
                               @NonNull Barrier barrier,
                               @NonNull KeyTextView titleText,
                               @NonNull ImageView qrImage,
                               @NonNull KeyTextView subtitleText,
                               @NonNull KeyTextView noteText,
                               @NonNull MelriVoStateView shareState,
                               @NonNull Group contentGroup,
                               @NonNull KeyTextBinding footer) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.scrollView = scrollView;
        this.stadiumInfo = stadiumInfo;
        this.barrier = barrier;
        this.titleText = titleText;
        this.qrImage = qrImage;
        this.subtitleText = subtitleText;
        this.noteText = noteText;
        this.shareState = shareState;
        this.contentGroup = contentGroup;
        this.footer = footer;
    }

    /**
     * Works on a root that is already inflated; the order of the lookups below decides which id
     * the message names when several are missing.
     */
    @NonNull
    public static MelriVoBinding bind(@NonNull View view) {
        int logoImageId = ViewIds.melriVoLogo;
        // findChildViewById searches beneath the given view and returns null when no view has the
        // id; the generic result is cast by the assignment, so a view of another class under this
        // id fails with a ClassCastException instead of the message below.
        ImageView logoImage = ViewBindings.findChildViewById(view, logoImageId);
        if (logoImage == null) {
            // missing returns the exception rather than throwing it, so the throw is written here
            // and the compiler sees that this branch ends, leaving logoImage non-null afterwards.
            throw missing(view, logoImageId);
        }

        int firstSectionId = ViewIds.melriVoFirstSection;
        View firstSection = ViewBindings.findChildViewById(view, firstSectionId);
        if (firstSection == null) {
            throw missing(view, firstSectionId);
        }

        int secondSectionId = ViewIds.melriVoSecondSection;
        View secondSection = ViewBindings.findChildViewById(view, secondSectionId);
        if (secondSection == null) {
            throw missing(view, secondSectionId);
        }

        int thirdSectionId = ViewIds.melriVoThirdSection;
        View thirdSection = ViewBindings.findChildViewById(view, thirdSectionId);
        if (thirdSection == null) {
            throw missing(view, thirdSectionId);
        }

        int scrollViewId = ViewIds.melriVoScroll;
        ScrollView scrollView = ViewBindings.findChildViewById(view, scrollViewId);
        if (scrollView == null) {
            throw missing(view, scrollViewId);
        }

        int stadiumInfoId = ViewIds.melriVoStadiumInfo;
        TicketStadiumInfoView stadiumInfo = ViewBindings.findChildViewById(view, stadiumInfoId);
        if (stadiumInfo == null) {
            throw missing(view, stadiumInfoId);
        }

        int barrierId = ViewIds.melriVoBarrier;
        Barrier barrier = ViewBindings.findChildViewById(view, barrierId);
        if (barrier == null) {
            throw missing(view, barrierId);
        }

        int titleTextId = ViewIds.melriVoTitle;
        KeyTextView titleText = ViewBindings.findChildViewById(view, titleTextId);
        if (titleText == null) {
            throw missing(view, titleTextId);
        }

        int qrImageId = ViewIds.melriVoQrImage;
        ImageView qrImage = ViewBindings.findChildViewById(view, qrImageId);
        if (qrImage == null) {
            throw missing(view, qrImageId);
        }

        int subtitleTextId = ViewIds.melriVoSubtitle;
        KeyTextView subtitleText = ViewBindings.findChildViewById(view, subtitleTextId);
        if (subtitleText == null) {
            throw missing(view, subtitleTextId);
        }

        int noteTextId = ViewIds.melriVoNote;
        KeyTextView noteText = ViewBindings.findChildViewById(view, noteTextId);
        if (noteText == null) {
            throw missing(view, noteTextId);
        }

        int shareStateId = ViewIds.melriVoState;
        MelriVoStateView shareState = ViewBindings.findChildViewById(view, shareStateId);
        if (shareState == null) {
            throw missing(view, shareStateId);
        }

        int contentGroupId = ViewIds.melriVoContentGroup;
        Group contentGroup = ViewBindings.findChildViewById(view, contentGroupId);
        if (contentGroup == null) {
            throw missing(view, contentGroupId);
        }

        int footerId = ViewIds.melriVoFooter;
        // Looked up as a plain View, because KeyTextBinding, not this class, decides which child
        // views the footer must contain.
        View footerView = ViewBindings.findChildViewById(view, footerId);
        if (footerView == null) {
            throw missing(view, footerId);
        }
        // Any failure while binding the footer's own children propagates out of this bind
        // unchanged.
        KeyTextBinding footer = KeyTextBinding.bind(footerView);

        // The cast comes after all lookups, so a missing child is reported before a root of the
        // wrong class; a root that is not a CloseableConstraintLayout ends in a
        // ClassCastException.
        return new MelriVoBinding((CloseableConstraintLayout) view, logoImage, firstSection,
                secondSection, thirdSection, scrollView, stadiumInfo, barrier, titleText, qrImage,
                subtitleText, noteText, shareState, contentGroup, footer);
    }

    @NonNull
    public static MelriVoBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent is passed with attachToRoot false so LayoutInflater can build the root's
        // layout params from it without adding the root; a null parent inflates with no
        // parent-derived params.
        View root = inflater.inflate(LayoutIds.melriVo, parent, false);
        // When attachToParent is true, parent is dereferenced here, so it must be non-null in that
        // case; the root is added before bind runs.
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
     * getResourceName turns the id into its full resource name for the message, and it runs only
     * once a view is known to be missing.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(id));
    }
}
