/*
 * Binds a scrolling form layout: inflate creates the tree under a ScrollView root, and bind
 * resolves one button, three text views and two input layouts into final fields. The binding is
 * immutable after construction. A tree missing any of the six children yields an exception instead
 * of a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import com.valraro.ajax.ui.xml.language.KeyButton;
import com.valraro.ajax.ui.xml.language.KeyTextInputLayout;
import com.valraro.ajax.ui.xml.language.KeyTextView;

public final class FormScrollBinding implements ViewBinding {
  /**
   * The view that bind received, returned by getRoot.
   */
  private final ScrollView rootView;

  public final KeyButton submitButton;

  public final KeyTextView textField;

  public final KeyTextInputLayout firstInput;

  public final KeyTextView textField1;

  /**
   * Filled from the view with ID textField2, not from an ID of the same name. Likewise firstInput,
   * secondInput and submitButton come from textInputLayout, textInputLayout1 and button.
   */
  public final KeyTextView registerPasswordError;

  public final KeyTextInputLayout secondInput;

  private FormScrollBinding(@NonNull ScrollView rootView, @NonNull KeyButton submitButton,
      @NonNull KeyTextView textField, @NonNull KeyTextInputLayout firstInput,
      @NonNull KeyTextView textField1, @NonNull KeyTextView registerPasswordError,
      @NonNull KeyTextInputLayout secondInput) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.textField = textField;
    this.firstInput = firstInput;
    this.textField1 = textField1;
    this.registerPasswordError = registerPasswordError;
    this.secondInput = secondInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.formScroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScrollBinding bind(@NonNull View rootView) {
    // Six lookups run in sequence. The first null result breaks out with id still set to that
    // view's ID, and the remaining lookups are skipped.
    int id;
    missingId: {
      id = ViewIds.textField;
      KeyTextView textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = ViewIds.textInputLayout;
      KeyTextInputLayout firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds.textField1;
      KeyTextView textField1 = ViewBindings.findChildViewById(rootView, id);
      if (textField1 == null) {
        break missingId;
      }

      id = ViewIds.textField2;
      KeyTextView registerPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordError == null) {
        break missingId;
      }

      id = ViewIds.textInputLayout1;
      KeyTextInputLayout secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ViewIds.button;
      KeyButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a ScrollView or the cast
      // throws.
      return new FormScrollBinding((ScrollView) rootView, submitButton, textField, firstInput,
          textField1, registerPasswordError, secondInput);
    }
    // The message joins a fixed prefix with the resource name, so a missing textField1 reports its
    // full resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
