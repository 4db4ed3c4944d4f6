/*
 * Holds typed references to a layout's root, its error view and its recycler view. The binding
 * comes from inflate or from bind on an existing tree, and bind throws, naming the ID, when either
 * child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.valraro.ajax.ui.compose.screens.error.view.HybridComposeErrorView;

public final class ErrorListBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final HybridComposeErrorView errorView;

  public final EpoxyRecyclerView recyclerView;

  private ErrorListBinding(ConstraintLayout root, HybridComposeErrorView errorView,
      EpoxyRecyclerView recyclerView) {
    this.root = root;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ErrorListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.errorList, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorListBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID appears in the message: if both children are absent, the
      // error view's ID is reported because it is searched first.
      id = ViewIds.errorView;
      HybridComposeErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException instead of the missing-view message.
      return new ErrorListBinding((ConstraintLayout) rootView, errorView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
