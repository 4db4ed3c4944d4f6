/*
 * Binds a ticket details layout with a ConstraintLayout root and twenty-four required children.
 * Among them are a ViewPager2, a QR code view, a progress bar, a Group and a Guideline. inflate
 * creates the tree and passes it to bind, which looks up the children one by one and throws with
 * the name of the first missing ID. Unlike the form bindings, scrollView here is a child found by
 * ID, not the root.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import com.valraro.ajax.ui.xml.language.KeyTextView;
import com.valraro.ajax.ui.xml.tickets.details.view.TicketDetailsQrCodeView;

public final class TicketDetailsBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, as are dividerTop and shadowEffect, so any view class with the matching
   * ID satisfies the lookup.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView image;

  /**
   * locMarker is a KeyTextView while locText is a plain TextView. The declared type decides which
   * class the lookup casts to.
   */
  @NonNull
  public final KeyTextView locMarker;

  @NonNull
  public final TextView locText;

  /**
   * A Guideline is a constraint helper, and bind requires it just like the visible children.
   */
  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references as one. bind only
   * checks that it exists.
   */
  @NonNull
  public final Group qrGroup;

  /**
   * Found among the root's children by ID, so the root and this scroll view are separate objects.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View shadowEffect;

  @NonNull
  public final KeyTextView ticketCaption;

  @NonNull
  public final TextView ticketFooter;

  @NonNull
  public final TextView ticketFooterNote;

  @NonNull
  public final ImageView ticketIcon;

  @NonNull
  public final KeyTextView ticketLabel;

  @NonNull
  public final ImageView ticketLogo;

  @NonNull
  public final TextView ticketNote;

  /**
   * The generic lookup casts the found view to this custom type. A view of another class under
   * this ID therefore fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final TicketDetailsQrCodeView ticketQr;

  @NonNull
  public final TextView ticketSubtext;

  @NonNull
  public final KeyTextView ticketSubtitle;

  @NonNull
  public final TextView ticketText;

  @NonNull
  public final TextView ticketTime;

  @NonNull
  public final KeyTextView ticketTitle;

  /**
   * bind only confirms this ViewPager2 exists and sets no adapter on it.
   */
  @NonNull
  public final ViewPager2 ticketView;

  /**
   * Takes twenty-five parameters, the root plus one per child, in field order. bind supplies them
   * in that order even though its lookups run in a different order.
   */
  private TicketDetailsBinding2(@NonNull ConstraintLayout rootView, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull ImageView image, @NonNull KeyTextView locMarker,
      @NonNull TextView locText, @NonNull Guideline middleGuideline,
      @NonNull ProgressBar progressBar, @NonNull Group qrGroup, @NonNull ScrollView scrollView,
      @NonNull View shadowEffect, @NonNull KeyTextView ticketCaption,
      @NonNull TextView ticketFooter, @NonNull TextView ticketFooterNote,
      @NonNull ImageView ticketIcon, @NonNull KeyTextView ticketLabel,
      @NonNull ImageView ticketLogo, @NonNull TextView ticketNote,
      @NonNull TicketDetailsQrCodeView ticketQr, @NonNull TextView ticketSubtext,
      @NonNull KeyTextView ticketSubtitle, @NonNull TextView ticketText,
      @NonNull TextView ticketTime, @NonNull KeyTextView ticketTitle,
      @NonNull ViewPager2 ticketView) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.image = image;
    this.locMarker = locMarker;
    this.locText = locText;
    this.middleGuideline = middleGuideline;
    this.progressBar = progressBar;
    this.qrGroup = qrGroup;
    this.scrollView = scrollView;
    this.shadowEffect = shadowEffect;
    this.ticketCaption = ticketCaption;
    this.ticketFooter = ticketFooter;
    this.ticketFooterNote = ticketFooterNote;
    this.ticketIcon = ticketIcon;
    this.ticketLabel = ticketLabel;
    this.ticketLogo = ticketLogo;
    this.ticketNote = ticketNote;
    this.ticketQr = ticketQr;
    this.ticketSubtext = ticketSubtext;
    this.ticketSubtitle = ticketSubtitle;
    this.ticketText = ticketText;
    this.ticketTime = ticketTime;
    this.ticketTitle = ticketTitle;
    this.ticketView = ticketView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the layout ID ticketDetails2 with parent for layout parameters. The root is attached
    // only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.ticketDetails2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailsBinding2 bind(@NonNull View rootView) {
    // Twenty-four lookups run in the order below, starting with middleGuideline. Each sets id
    // first, so a null result exits with the missing view's ID and every later lookup is skipped.
    // If progressBar and ticketNote were both missing, the message would name progressBar.
    int id;
    missingId: {
      id = ViewIds.middleGuideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.qrGroup;
      Group qrGroup = ViewBindings.findChildViewById(rootView, id);
      if (qrGroup == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.locText;
      TextView locText = ViewBindings.findChildViewById(rootView, id);
      if (locText == null) {
        break missingId;
      }

      id = ViewIds.ticketTime;
      TextView ticketTime = ViewBindings.findChildViewById(rootView, id);
      if (ticketTime == null) {
        break missingId;
      }

      id = ViewIds.locMarker;
      KeyTextView locMarker = ViewBindings.findChildViewById(rootView, id);
      if (locMarker == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds.ticketQr;
      TicketDetailsQrCodeView ticketQr = ViewBindings.findChildViewById(rootView, id);
      if (ticketQr == null) {
        break missingId;
      }

      id = ViewIds.ticketTitle;
      KeyTextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      id = ViewIds.ticketSubtitle;
      KeyTextView ticketSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketSubtitle == null) {
        break missingId;
      }

      id = ViewIds.ticketLogo;
      ImageView ticketLogo = ViewBindings.findChildViewById(rootView, id);
      if (ticketLogo == null) {
        break missingId;
      }

      id = ViewIds.ticketIcon;
      ImageView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      id = ViewIds.ticketLabel;
      KeyTextView ticketLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabel == null) {
        break missingId;
      }

      id = ViewIds.shadowEffect;
      View shadowEffect = ViewBindings.findChildViewById(rootView, id);
      if (shadowEffect == null) {
        break missingId;
      }

      // Bound from ViewIds.ticketView and typed as ViewPager2. It is not a TicketLayoutView like
      // the same-named field in TicketLayoutBinding.
      id = ViewIds.ticketView;
      ViewPager2 ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      id = ViewIds.ticketText;
      TextView ticketText = ViewBindings.findChildViewById(rootView, id);
      if (ticketText == null) {
        break missingId;
      }

      id = ViewIds.ticketSubtext;
      TextView ticketSubtext = ViewBindings.findChildViewById(rootView, id);
      if (ticketSubtext == null) {
        break missingId;
      }

      id = ViewIds.ticketNote;
      TextView ticketNote = ViewBindings.findChildViewById(rootView, id);
      if (ticketNote == null) {
        break missingId;
      }

      id = ViewIds.ticketCaption;
      KeyTextView ticketCaption = ViewBindings.findChildViewById(rootView, id);
      if (ticketCaption == null) {
        break missingId;
      }

      id = ViewIds.ticketFooter;
      TextView ticketFooter = ViewBindings.findChildViewById(rootView, id);
      if (ticketFooter == null) {
        break missingId;
      }

      id = ViewIds.ticketFooterNote;
      TextView ticketFooterNote = ViewBindings.findChildViewById(rootView, id);
      if (ticketFooterNote == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root that is not a
      // ConstraintLayout fails with ClassCastException only when all twenty-four children exist.
      return new TicketDetailsBinding2((ConstraintLayout) rootView, dividerBottom, dividerTop,
          image, locMarker, locText, middleGuideline, progressBar, qrGroup, scrollView, shadowEffect,
          ticketCaption, ticketFooter, ticketFooterNote, ticketIcon, ticketLabel, ticketLogo,
          ticketNote, ticketQr, ticketSubtext, ticketSubtitle, ticketText, ticketTime, ticketTitle,
          ticketView);
    }
    // The resource name, not the integer, goes into the message, so failure logs show which layout
    // entry was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
