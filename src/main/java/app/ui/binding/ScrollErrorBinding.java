/*
 * Binds the scroll-error layout to typed fields: a ConstraintLayout root with a LinearLayout
 * container, an error view and a NestedScrollView. inflate creates the tree and calls bind, which
 * looks up the three children in order. The first child that is absent ends the search with a
 * NullPointerException naming its ID, so a constructed binding holds no null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.valraro.ajax.ui.compose.screens.error.view.HybridComposeErrorView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class ScrollErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID, so it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final HybridComposeErrorView errorView;

  @NonNull
  public final NestedScrollView scrollView;

  private ScrollErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull HybridComposeErrorView errorView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.errorView = errorView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is declared non-null but is used only for layout parameters during inflation.
    // Attachment is a separate addView, done only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.scrollError, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollErrorBinding bind(@NonNull View rootView) {
    // Tracks the ID under search, so on a break it identifies the child that was not found.
    int id;
    missingId: {
      id = ViewIds.scrollErrorContainerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.scrollErrorErrorView;
      HybridComposeErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.scrollErrorScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new ScrollErrorBinding((ConstraintLayout) rootView, containerLayout, errorView,
          scrollView);
    }
    // For example, if only the scroll view is missing, the container and error-view lookups
    // succeed and the message names the scroll-view ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
