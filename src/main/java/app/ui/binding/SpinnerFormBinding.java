/*
 * Binds a scrolling form with a spinner, a ComposeView, five input layouts, four text views and a
 * button. inflate builds the tree and calls bind, which checks twelve children in a fixed order
 * and throws on the first one absent, so a binding never holds a null view. The ScrollView root is
 * kept twice, in rootView and in scrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import com.valraro.ajax.ui.xml.language.KeyButton;
import com.valraro.ajax.ui.xml.language.KeyTextInputLayout;
import com.valraro.ajax.ui.xml.language.KeyTextView;

public final class SpinnerFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final KeyTextInputLayout firstInput;

  @NonNull
  public final KeyTextInputLayout fourthInput;

  /**
   * Resolved from ViewIds.ingredientWrite. errorMessage and submitButton likewise come from
   * ingredients and save, so these field names do not match the IDs they are bound from.
   */
  @NonNull
  public final AppCompatSpinner createAccountCountrySpinner;

  /**
   * Typed as a plain TextView, unlike the other labels, so only TextView methods are available on
   * it without a cast.
   */
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final KeyTextInputLayout nameInput;

  @NonNull
  public final KeyButton submitButton;

  @NonNull
  public final KeyTextView screenSubtitle;

  @NonNull
  public final KeyTextView screenTitle;

  @NonNull
  public final KeyTextInputLayout secondInput;

  /**
   * Set to the root itself rather than found among its children.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final KeyTextView spinnerLabel;

  @NonNull
  public final KeyTextInputLayout thirdInput;

  private SpinnerFormBinding(@NonNull ScrollView rootView, @NonNull ComposeView composeView,
      @NonNull KeyTextInputLayout firstInput, @NonNull KeyTextInputLayout fourthInput,
      @NonNull AppCompatSpinner createAccountCountrySpinner, @NonNull TextView errorMessage,
      @NonNull KeyTextInputLayout nameInput, @NonNull KeyButton submitButton,
      @NonNull KeyTextView screenSubtitle, @NonNull KeyTextView screenTitle,
      @NonNull KeyTextInputLayout secondInput, @NonNull ScrollView scrollView,
      @NonNull KeyTextView spinnerLabel, @NonNull KeyTextInputLayout thirdInput) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.firstInput = firstInput;
    this.fourthInput = fourthInput;
    this.createAccountCountrySpinner = createAccountCountrySpinner;
    this.errorMessage = errorMessage;
    this.nameInput = nameInput;
    this.submitButton = submitButton;
    this.screenSubtitle = screenSubtitle;
    this.screenTitle = screenTitle;
    this.secondInput = secondInput;
    this.scrollView = scrollView;
    this.spinnerLabel = spinnerLabel;
    this.thirdInput = thirdInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation receives parent for layout parameters but never attaches. Attaching below happens
    // only when requested, and then parent must not be null.
    View root = inflater.inflate(LayoutIds.spinnerForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records the ID before searching, so when a lookup returns null the break leaves
      // id pointing at the absent view. With screenTitle present but the name view absent, the
      // message names ViewIds.name.
      id = ViewIds.screenTitle;
      KeyTextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = ViewIds.screenSubtitle;
      KeyTextView screenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (screenSubtitle == null) {
        break missingId;
      }

      id = ViewIds.name;
      KeyTextInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.spinnerLabel;
      KeyTextView spinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLabel == null) {
        break missingId;
      }

      id = ViewIds.ingredientWrite;
      AppCompatSpinner createAccountCountrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (createAccountCountrySpinner == null) {
        break missingId;
      }

      id = ViewIds.first;
      KeyTextInputLayout firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds.second;
      KeyTextInputLayout secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      // The ComposeView is looked up like any other child. This only confirms it exists; no
      // content is set on it here.
      id = ViewIds.compose;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.third;
      KeyTextInputLayout thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = ViewIds.fourth;
      KeyTextInputLayout fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = ViewIds.ingredients;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = ViewIds.save;
      KeyButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      ScrollView scrollView = (ScrollView) rootView;

      // Arguments follow constructor order, which differs from lookup order. The root appears
      // first and again as the twelfth argument, for scrollView.
      return new SpinnerFormBinding(scrollView, composeView, firstInput, fourthInput, createAccountCountrySpinner,
          errorMessage, nameInput, submitButton, screenSubtitle, screenTitle, secondInput, scrollView,
          spinnerLabel, thirdInput);
    }
    // Converting the ID to its resource name makes the message name the view's ID entry instead of
    // an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
