/*
 * Wraps one inflated error layout and holds typed references to its root and three required child
 * views. inflate builds the view tree and hands it to bind. bind looks each child up, stops at the
 * first missing one and throws, so callers get a binding only when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import com.valraro.ajax.ui.compose.screens.error.view.HybridComposeErrorView;

public final class ErrorComposeBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ComposeView composeButton;

  public final ConstraintLayout errorLayout;

  public final HybridComposeErrorView simpleErrorView;

  private ErrorComposeBinding(ConstraintLayout root, ComposeView composeButton,
      ConstraintLayout errorLayout, HybridComposeErrorView simpleErrorView) {
    this.root = root;
    this.composeButton = composeButton;
    this.errorLayout = errorLayout;
    this.simpleErrorView = simpleErrorView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ErrorComposeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attaching is false lets the parent supply layout parameters, and leaves
    // attaching to the explicit step below.
    View root = inflater.inflate(LayoutIds.errorCompose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorComposeBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break id still names the view
    // that was missing.
    missingId: {
      id = ViewIds.simpleErrorView;
      HybridComposeErrorView simpleErrorView = ViewBindings.findChildViewById(rootView, id);
      if (simpleErrorView == null) {
        break missingId;
      }

      id = ViewIds.errorLayout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = ViewIds.composeButton;
      ComposeView composeButton = ViewBindings.findChildViewById(rootView, id);
      if (composeButton == null) {
        break missingId;
      }

      return new ErrorComposeBinding((ConstraintLayout) rootView, composeButton, errorLayout,
          simpleErrorView);
    }
    // Turns the numeric ID into its resource name for the message. Only the first missing view in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
