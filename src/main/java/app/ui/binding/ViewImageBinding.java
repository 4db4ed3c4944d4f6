/*
 * Binds a ConstraintLayout-rooted layout with two required children: a view of any type and an
 * image. inflate builds the tree from its resource, optionally adds it to parent, and calls bind.
 * bind looks up the plain view first and the image second, and throws a NullPointerException
 * naming the first absent id.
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

public final class ViewImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView imageView;

  private ViewImageBinding(@NonNull ConstraintLayout rootView, @NonNull View view,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.view = view;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets it set the root's layout params while the adding
    // stays explicit.
    View root = inflater.inflate(LayoutIds.viewImage, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking out of this block means a lookup returned null; id is left at that lookup's id for
    // the message.
    missingId: {
      id = ViewIds.viewImageView;
      // Typed as View, so any view carrying this id satisfies the lookup.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = ViewIds.viewImageImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast runs only once both children are found.
      return new ViewImageBinding((ConstraintLayout) rootView, view, imageView);
    }
    // With the plain view present and the image absent, id is viewImageImage and its name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
