/*
 * Binds an already inflated ConstraintLayout root with one required image child, exposing the root
 * both through getRoot and as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.ViewIds;

public final class ImageOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  private ImageOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOverlayBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type fails with a ClassCastException
    // even when the image child is present.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    int id = ViewIds.imageOverlayImage;
    // Only the children below the root are searched; an image that is itself the root would not be
    // found.
    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same ConstraintLayout is passed twice, so contentLayout and getRoot return one object.
    return new ImageOverlayBinding(constraintLayout, constraintLayout, imageView);
  }
}
