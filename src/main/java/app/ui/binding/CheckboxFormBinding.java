/*
 * Binds the checkbox-form layout, whose root is a ScrollView, to typed fields: a title, three
 * checkboxes, a text input layout, a label, a hint text, the scroll view and a submit button.
 * inflate builds the tree and defers to bind. bind looks the children up one at a time, stops at
 * the first missing one and reports its resource name in a NullPointerException. Only when all are
 * found does it call the private constructor, and the resulting fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valraro.ajax.ui.xml.language.KeyButton;
import com.valraro.ajax.ui.xml.language.KeyCheckBox;
import com.valraro.ajax.ui.xml.language.KeyTextInputLayout;
import com.valraro.ajax.ui.xml.language.KeyTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class CheckboxFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as scrollView, because bind derives both from the
   * view it was given.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final KeyTextView titleView;

  @NonNull
  public final KeyCheckBox firstCheckBox;

  @NonNull
  public final KeyTextInputLayout inputLayout;

  @NonNull
  public final KeyTextView labelView;

  /**
   * Filled from the hint-view ID rather than an ID matching the field name, so trace this view in
   * the layout by that ID.
   */
  @NonNull
  public final KeyTextView registerEmailError;

  /**
   * Not looked up by ID: bind assigns the root itself here, so no child lookup can fail for it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final KeyCheckBox secondCheckBox;

  @NonNull
  public final KeyCheckBox thirdCheckBox;

  @NonNull
  public final KeyButton submitButton;

  private CheckboxFormBinding(@NonNull ScrollView rootView, @NonNull KeyTextView titleView,
      @NonNull KeyCheckBox firstCheckBox, @NonNull KeyTextInputLayout inputLayout,
      @NonNull KeyTextView labelView, @NonNull KeyTextView registerEmailError, @NonNull ScrollView scrollView,
      @NonNull KeyCheckBox secondCheckBox, @NonNull KeyCheckBox thirdCheckBox,
      @NonNull KeyButton submitButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstCheckBox = firstCheckBox;
    this.inputLayout = inputLayout;
    this.labelView = labelView;
    this.registerEmailError = registerEmailError;
    this.scrollView = scrollView;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent is used for layout parameters and is
    // added to only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.checkboxForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxFormBinding bind(@NonNull View rootView) {
    // Carries the ID being searched, so that after a break it still holds the ID whose lookup
    // returned null.
    int id;
    missingId: {
      id = ViewIds.checkboxFormTitleView;
      KeyTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.checkboxFormFirstCheckBox;
      KeyCheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = ViewIds.checkboxFormInputLayout;
      KeyTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewIds.checkboxFormLabelView;
      KeyTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // Lookups run in this order and the first null wins. For example, if both the hint view and
      // the submit button are absent, only the hint-view ID appears in the exception.
      id = ViewIds.checkboxFormHintView;
      KeyTextView registerEmailError = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailError == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups, so a root that is not a ScrollView fails
      // here with ClassCastException even if later children would also be missing.
      ScrollView scrollView = (ScrollView) rootView;

      id = ViewIds.checkboxFormSecondCheckBox;
      KeyCheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = ViewIds.checkboxFormThirdCheckBox;
      KeyCheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckBox == null) {
        break missingId;
      }

      id = ViewIds.checkboxFormSubmitButton;
      KeyButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root was already cast to a ScrollView above, so this second cast cannot fail.
      return new CheckboxFormBinding((ScrollView) rootView, titleView, firstCheckBox, inputLayout,
          labelView, registerEmailError, scrollView, secondCheckBox, thirdCheckBox, submitButton);
    }
    // Reached only by a break. The numeric ID is resolved to its "package:type/entry" name to
    // build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
