/*
 * Exposes the compose-error layout through typed fields: an error view, a progress bar, a
 * ComposeView and an inner content ConstraintLayout under a ConstraintLayout root. inflate creates
 * the tree and calls bind. bind checks the four children in order and throws a
 * NullPointerException naming the first absent ID, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valraro.ajax.ui.compose.screens.error.view.HybridComposeErrorView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class ComposeErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HybridComposeErrorView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ComposeView composeView;

  /**
   * Found by ID as a descendant, so it is a different view from the root returned by getRoot, even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private ComposeErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull HybridComposeErrorView errorView, @NonNull ProgressBar progressBar,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.composeView = composeView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without attaching. parent is
    // touched only when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(LayoutIds.composeError, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeErrorBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it names the view that was not found.
    int id;
    missingId: {
      id = ViewIds.composeErrorErrorView;
      HybridComposeErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.composeErrorProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.composeErrorComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.composeErrorContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new ComposeErrorBinding((ConstraintLayout) rootView, errorView, progressBar,
          composeView, contentLayout);
    }
    // Reached only when a lookup returned null. The ID is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
