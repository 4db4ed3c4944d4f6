/*
 * Gives typed access to the onboarding-pager layout: an error view, header and footer layouts, an
 * included image-frame panel, a ViewPager2, a steps indicator and a loading spinner. inflate
 * creates the tree from the layout ID and passes its root to bind. bind resolves the children by
 * ID in a fixed sequence and turns the included panel into its own ImageFrameBinding as soon as it
 * is found. It calls the private constructor only after the last lookup succeeds, and any absent
 * child ends binding with a NullPointerException carrying that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valraro.ajax.ui.compose.screens.error.view.HybridComposeErrorView;
import com.valraro.ajax.ui.xml.onboarding.RegistrationStepsIndicatorsLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class OnboardingPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HybridComposeErrorView errorView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * A nested binding for the included panel; its inner views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ImageFrameBinding includedPanel;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RegistrationStepsIndicatorsLayout stepsIndicator;

  @NonNull
  public final ProgressBar loadingSpinnerRegister;

  private OnboardingPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull HybridComposeErrorView errorView, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull ImageFrameBinding includedPanel,
      @NonNull ViewPager2 pager, @NonNull RegistrationStepsIndicatorsLayout stepsIndicator,
      @NonNull ProgressBar loadingSpinnerRegister) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.includedPanel = includedPanel;
    this.pager = pager;
    this.stepsIndicator = stepsIndicator;
    this.loadingSpinnerRegister = loadingSpinnerRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only shapes layout parameters. The later addView requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.onboardingPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPagerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when one returns null the error path still knows which ID failed.
    int id;
    missingId: {
      id = ViewIds.onboardingErrorView;
      HybridComposeErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.onboardingHeaderLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.onboardingFooterLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.onboardingIncludedPanel;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // Runs before the pager lookup, so ImageFrameBinding.bind is invoked even when a later view
      // such as the pager, indicator or spinner turns out missing and the whole bind throws.
      ImageFrameBinding binding_includedPanel = ImageFrameBinding.bind(includedPanel);

      // This is the view ID from ViewIds, separate from the LayoutIds constant of the same name
      // used by inflate.
      id = ViewIds.onboardingPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds.onboardingStepsIndicator;
      RegistrationStepsIndicatorsLayout stepsIndicator =
          ViewBindings.findChildViewById(rootView, id);
      if (stepsIndicator == null) {
        break missingId;
      }

      id = ViewIds.loadingSpinnerRegister;
      ProgressBar loadingSpinnerRegister = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinnerRegister == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the given view is a ConstraintLayout.
      return new OnboardingPagerBinding((ConstraintLayout) rootView, errorView, headerLayout,
          footerLayout, binding_includedPanel, pager, stepsIndicator, loadingSpinnerRegister);
    }
    // Reached only by a break. The failing ID is resolved to its resource name and appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
