/*
 * Binds the ticket details screen: a ConstraintLayout root and twenty-one required children, among
 * them a guideline, images, separators, a progress bar, a scroll view, a QR code view, a stadium
 * info view, plain text views and KeyTextViews. inflate creates the tree from its layout resource,
 * optionally adds it to parent, and calls bind. bind looks up each child by id in field
 * declaration order and builds the binding only when all twenty-one are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import com.valraro.ajax.ui.xml.language.KeyTextView;
import com.valraro.ajax.ui.xml.tickets.details.view.TicketDetailsQrCodeView;
import com.valraro.ajax.ui.xml.tickets.shared.view.TicketStadiumInfoView;

/**
 * Every field is filled at construction and never reassigned, so a built binding always refers to
 * the same views it was bound to.
 */
public final class TicketDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View dividerView;

  /**
   * titleView and subtitleView are plain TextViews, so any view with those ids that is not a
   * TextView would fail the generic lookup's implicit cast.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TicketDetailsQrCodeView qrCodeView;

  /**
   * labelView, valueView and keyLabelView share the KeyTextView type, which the constructor cannot
   * tell apart.
   */
  @NonNull
  public final KeyTextView labelView;

  @NonNull
  public final KeyTextView valueView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final TicketStadiumInfoView stadiumInfoView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final KeyTextView keyLabelView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  /**
   * Many parameters share a type (TextView, KeyTextView, ImageView, View), so swapping two
   * arguments in the call inside bind still compiles. Keep the argument order in that call matched
   * to this parameter list.
   */
  private TicketDetailsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline,
      @NonNull ImageView imageView,
      @NonNull View dividerView,
      @NonNull TextView titleView,
      @NonNull TextView subtitleView,
      @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView,
      @NonNull View separatorView,
      @NonNull TicketDetailsQrCodeView qrCodeView,
      @NonNull KeyTextView labelView,
      @NonNull KeyTextView valueView,
      @NonNull ImageView logoImage,
      @NonNull ImageView iconImage,
      @NonNull View bottomSeparatorView,
      @NonNull TicketStadiumInfoView stadiumInfoView,
      @NonNull TextView firstTextView,
      @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView,
      @NonNull KeyTextView keyLabelView,
      @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.dividerView = dividerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.separatorView = separatorView;
    this.qrCodeView = qrCodeView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.bottomSeparatorView = bottomSeparatorView;
    this.stadiumInfoView = stadiumInfoView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.keyLabelView = keyLabelView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params; attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.ticketDetails, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The only normal exit from this block is the return at its end; each null lookup breaks
    // straight to the throw below, so later lookups are skipped.
    missingId: {
      id = ViewIds.ticketDetailsGuideline;
      // The guideline is looked up first, so a layout missing it reports ticketDetailsGuideline
      // whatever else is missing.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsScroll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsSeparator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsQrCode;
      // The generic lookup returns whatever view has this id; if that view is not a
      // TicketDetailsQrCodeView, the assignment throws ClassCastException instead of the
      // missing-view error.
      TicketDetailsQrCodeView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsLabel;
      KeyTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsValue;
      KeyTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsLogo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsBottomSeparator;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsStadiumInfo;
      // Only the first gap is reported. For example, if both ticketDetailsLogo and
      // ticketDetailsStadiumInfo are absent, the break at the logo lookup means the message names
      // only the logo.
      TicketStadiumInfoView stadiumInfoView = ViewBindings.findChildViewById(rootView, id);
      if (stadiumInfoView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsFirstText;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsSecondText;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsThirdText;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsKeyLabel;
      KeyTextView keyLabelView = ViewBindings.findChildViewById(rootView, id);
      if (keyLabelView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsFourthText;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = ViewIds.ticketDetailsFifthText;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups succeed, so a missing child is reported
      // ahead of a wrong root type.
      return new TicketDetailsBinding((ConstraintLayout) rootView, guideline, imageView,
          dividerView, titleView, subtitleView, progressBar, scrollView, separatorView, qrCodeView,
          labelView, valueView, logoImage, iconImage, bottomSeparatorView, stadiumInfoView,
          firstTextView, secondTextView, thirdTextView, keyLabelView, fourthTextView, fifthTextView
          );
    }
    // id holds the id of the lookup that broke out of the block, and its resource name forms the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
