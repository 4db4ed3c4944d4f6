/*
 * Binds an already inflated ConstraintLayout root that holds one required image child; there is no
 * inflate method, so callers supply the view tree to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.ViewIds;

public final class ImageFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  private ImageFrameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFrameBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.imageFrameImage;
    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      // The lone lookup failing is the only error path, and the message carries the resource name
      // of imageFrameImage.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a missing image is reported before a root of the wrong
    // type is.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // The same root object fills both the private root and the public contentLayout.
    return new ImageFrameBinding(rootLayout, imageView, rootLayout);
  }
}
