/*
 * Exposes a ConstraintLayout-rooted pager layout: a ViewPager2, a NumberPageIndicator, four images
 * and two guidelines. inflate builds the layout detached, attaches it to the parent on request,
 * and passes the new root to bind. bind finds the eight children by id in a fixed order and throws
 * a NullPointerException naming the first one absent. Because of this, a partly filled binding is
 * never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraro.ajax.ui.xml.views.NumberPageIndicator;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class PagerIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final NumberPageIndicator pageIndicator;

  /**
   * ViewPager2 shows no pages until a caller sets an adapter; the binding only holds the
   * reference.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ImageView topImage;

  /**
   * Arguments follow bind's lookup order, not field order. Keep both in step when adding a view.
   */
  private PagerIndicatorBinding(@NonNull ConstraintLayout root, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull NumberPageIndicator pageIndicator, @NonNull ImageView topImage,
      @NonNull ImageView bottomImage, @NonNull ViewPager2 pager) {
    this.root = root;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.pageIndicator = pageIndicator;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerIndicatorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // The block exits normally only through the return. Every break lands at the throw, with id
    // set to the failed lookup.
    missingId: {
      // For example, with leftImage and pager both absent, leftImage is reported. The guidelines
      // are found first, and the remaining views are never searched.
      id = ViewIds.pagerStartGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.pagerEndGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.pagerLeftImage;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ViewIds.pagerRightImage;
      ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ViewIds.pagerPageIndicator;
      // No explicit cast here: the generic lookup takes its type from the variable, and a view of
      // another class throws ClassCastException at this line.
      NumberPageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = ViewIds.pagerTopImage;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = ViewIds.pagerBottomImage;
      ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast unchecked, after all lookups have succeeded.
      return new PagerIndicatorBinding((ConstraintLayout) rootView, startGuideline, endGuideline,
          leftImage, rightImage, pageIndicator, topImage, bottomImage, pager);
    }
    // getResourceName maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent used only for layout params. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.pagerIndicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
