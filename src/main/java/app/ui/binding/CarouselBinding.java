/*
 * Wraps one inflated carousel layout. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up eight required children by id, in a fixed order, and
 * stores them as public final fields next to the root. The first lookup that returns null ends the
 * search, and bind throws a NullPointerException naming that id's resource, so a binding is only
 * ever built with every field filled. The root must be a ConstraintLayout because bind casts it,
 * and it is stored twice: as the private root and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraro.ajax.ui.xml.shared.CarouselView;
import com.valraro.ajax.ui.xml.views.DotPageIndicator;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class CarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final DotPageIndicator pageIndicator;

  @NonNull
  public final LinearLayoutCompat compatLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Holds the same object as the root; it comes from casting the bound view, not from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private CarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull CarouselView carouselView, @NonNull DotPageIndicator pageIndicator,
      @NonNull LinearLayoutCompat compatLayout, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull View dividerView,
      @NonNull TextView thirdTextView, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.carouselView = carouselView;
    this.pageIndicator = pageIndicator;
    this.compatLayout = compatLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.dividerView = dividerView;
    this.thirdTextView = thirdTextView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while passing false for attaching lets parent shape the root's layout params,
    // and the adding, if requested, is done by hand just below.
    View root = inflater.inflate(LayoutIds.carousel, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block. The only other way out is the return at
    // its end, so the code after the block runs only when a view was missing.
    missingId: {
      id = ViewIds.carouselImage;
      // findChildViewById searches the children below rootView, never rootView itself, and gives
      // null when none carries the id.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.carouselView;
      CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      id = ViewIds.carouselPageIndicator;
      DotPageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = ViewIds.carouselCompatLayout;
      LinearLayoutCompat compatLayout = ViewBindings.findChildViewById(rootView, id);
      if (compatLayout == null) {
        break missingId;
      }

      id = ViewIds.carouselFirstText;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.carouselSecondText;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds.carouselDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.carouselThirdText;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, after all
      // eight lookups have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new CarouselBinding((ConstraintLayout) rootView, imageView, carouselView, pageIndicator,
          compatLayout, firstTextView, secondTextView, dividerView, thirdTextView, contentLayout);
    }
    // id still holds the id of the failed lookup. For example, if the first six views are found
    // and the divider is not, id is carouselDivider, and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
