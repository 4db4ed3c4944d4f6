/*
 * Wraps an inflated card-item layout so callers reach its action button, title, subtitle, icon,
 * badge and an included overlay through typed final fields instead of repeated ID lookups. inflate
 * creates the view tree and passes its root to bind. bind resolves each child by ID in a fixed
 * order and wraps the included sub-layout in its own binding. It calls the private constructor
 * only after every lookup succeeds, so each field of a returned instance is non-null. A missing
 * child stops binding with a NullPointerException that names the ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;
import com.valraro.ajax.ui.xml.language.KeyButton;
import com.valraro.ajax.ui.xml.language.KeyTextView;

public final class CardItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same view that was handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyButton actionButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final KeyTextView badgeView;

  /**
   * Holds a nested binding rather than a raw View, so the overlay's own children are reached
   * through includedLayout's fields.
   */
  @NonNull
  public final ImageOverlayBinding includedLayout;

  private CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull KeyButton actionButton,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageView iconView,
      @NonNull KeyTextView badgeView, @NonNull ImageOverlayBinding includedLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.includedLayout = includedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters; attaching
    // happens separately below, and parent is dereferenced only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.cardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it still holds the ID that failed
    // and the message below can name it.
    int id;
    missingId: {
      // Each step assigns id before its lookup; if the assignment came after, a failed lookup
      // would report the previous ID instead.
      id = ViewIds.cardActionButton;
      KeyButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.cardTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.cardSubtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.cardIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.cardBadgeView;
      KeyTextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ViewIds.cardIncludedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The included root is found first, and only then passed to ImageOverlayBinding.bind, so
      // that call never receives null.
      ImageOverlayBinding binding_includedLayout = ImageOverlayBinding.bind(includedLayout);

      // The cast throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout.
      return new CardItemBinding((ConstraintLayout) rootView, actionButton, titleView, subtitleView,
          iconView, badgeView, binding_includedLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a
    // "package:type/entry" string, so a missing title view gives a message ending in the title
    // ID's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
