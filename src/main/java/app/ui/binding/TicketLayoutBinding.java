/*
 * Binds a layout whose ConstraintLayout root holds a CloseableConstraintLayout, a TicketLayoutView
 * and an ImageView. inflate builds the tree, and bind resolves the three children, throwing with
 * the missing ID's name if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import com.valraro.ajax.ui.xml.tickets.main.TicketLayoutView;
import com.valraro.ajax.ui.xml.tickets.shared.CloseableConstraintLayout;

public final class TicketLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloseableConstraintLayout ctaLayout;

  /**
   * Filled from ViewIds.ticketLayoutView, although the field is named ticketView.
   */
  @NonNull
  public final TicketLayoutView ticketView;

  @NonNull
  public final ImageView logoImage;

  private TicketLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloseableConstraintLayout ctaLayout, @NonNull TicketLayoutView ticketView,
      @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.ctaLayout = ctaLayout;
    this.ticketView = ticketView;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters, while the false flag keeps inflation from attaching.
    // The explicit addView below then attaches once when asked.
    View root = inflater.inflate(LayoutIds.ticketLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is ctaLayout, logoImage, then ticketLayoutView, which differs from the
      // constructor's order. With logoImage and ticketLayoutView both absent, the message names
      // logoImage.
      id = ViewIds.ctaLayout;
      CloseableConstraintLayout ctaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayout == null) {
        break missingId;
      }

      id = ViewIds.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.ticketLayoutView;
      TicketLayoutView ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null. The root must be a
      // ConstraintLayout or the cast throws.
      return new TicketLayoutBinding((ConstraintLayout) rootView, ctaLayout, ticketView,
          logoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
