/*
 * Binds the error-recycler layout, a ConstraintLayout root with an error view and an
 * EpoxyRecyclerView, to two typed fields. inflate builds the tree and calls bind. bind finds both
 * children by ID in order and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.valraro.ajax.ui.compose.screens.error.view.HybridComposeErrorView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class ErrorRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HybridComposeErrorView errorView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private ErrorRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull HybridComposeErrorView errorView, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is declared non-null here, yet it still serves only for layout parameters. The view
    // is attached with addView only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.errorRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorRecyclerBinding bind(@NonNull View rootView) {
    // Holds whichever ID was searched last, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = ViewIds.errorRecyclerErrorView;
      HybridComposeErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.errorRecyclerRecyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new ErrorRecyclerBinding((ConstraintLayout) rootView, errorView, recyclerView);
    }
    // If the error view is missing, the recycler lookup never runs, and the message names the
    // error-view ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
