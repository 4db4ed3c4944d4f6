/*
 * Binds a ConstraintLayout-rooted layout to one required text child. inflate builds the tree from
 * its resource, optionally adds it to parent, and calls bind. bind looks up the text child by id
 * and throws a NullPointerException naming that id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  private SingleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; the explicit addView below does the attaching.
    View root = inflater.inflate(LayoutIds.singleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.singleText;
    // The search covers the root's children only, so the text view must not be the root itself.
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the resource name of singleText, the only id checked.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the lookup succeeds; a root of another type then fails with
    // ClassCastException.
    return new SingleTextBinding((ConstraintLayout) rootView, textView);
  }
}
