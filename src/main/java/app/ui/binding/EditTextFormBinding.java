/*
 * Binds the edit-text form layout to typed public fields. The layout has a ScrollView root holding
 * six EditText inputs, save and cancel buttons with their row, three text views and a LinearLayout
 * container. inflate only creates the tree, and bind then resolves the thirteen children by ID in
 * declaration order. It gives up at the first absent child and raises a NullPointerException that
 * names it. Because the constructor is private and reached only after all lookups pass, every
 * field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valraro.ajax.ui.xml.language.KeyButton;
import com.valraro.ajax.ui.xml.language.KeyTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class EditTextFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the ScrollView that bind received, cast once at construction.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final EditText thirdInput;

  @NonNull
  public final EditText fourthInput;

  @NonNull
  public final EditText fifthInput;

  @NonNull
  public final EditText sixthInput;

  @NonNull
  public final KeyButton saveButton;

  @NonNull
  public final KeyButton cancelButton;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final KeyTextView labelOne;

  @NonNull
  public final KeyTextView helperView;

  /**
   * Bound to the footer-view ID, not to an ID matching its field name, so search the layout by
   * that ID when tracing this view.
   */
  @NonNull
  public final KeyTextView verifyEmailError;

  /**
   * A LinearLayout, not a text field; bind fetches it with the unprefixed
   * ViewIds.verificationCodeInput.
   */
  @NonNull
  public final LinearLayout verificationCodeInput;

  private EditTextFormBinding(@NonNull ScrollView rootView, @NonNull EditText firstInput,
      @NonNull EditText secondInput, @NonNull EditText thirdInput, @NonNull EditText fourthInput,
      @NonNull EditText fifthInput, @NonNull EditText sixthInput, @NonNull KeyButton saveButton,
      @NonNull KeyButton cancelButton, @NonNull LinearLayout buttonRow,
      @NonNull KeyTextView labelOne, @NonNull KeyTextView helperView,
      @NonNull KeyTextView verifyEmailError, @NonNull LinearLayout verificationCodeInput) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.buttonRow = buttonRow;
    this.labelOne = labelOne;
    this.helperView = helperView;
    this.verifyEmailError = verifyEmailError;
    this.verificationCodeInput = verificationCodeInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is a separate addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.editTextForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextFormBinding bind(@NonNull View rootView) {
    // Remembers the last ID searched, so the error path can name the lookup that broke out of the
    // block.
    int id;
    missingId: {
      // Each step assigns id before searching; moving the assignment after the search would make
      // the message name the previous view.
      id = ViewIds.editTextFormFirstInput;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds.editTextFormSecondInput;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ViewIds.editTextFormThirdInput;
      EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = ViewIds.editTextFormFourthInput;
      EditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = ViewIds.editTextFormFifthInput;
      EditText fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = ViewIds.editTextFormSixthInput;
      EditText sixthInput = ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      id = ViewIds.editTextFormSaveButton;
      KeyButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.editTextFormCancelButton;
      KeyButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.editTextFormButtonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = ViewIds.editTextFormLabelOne;
      KeyTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.editTextFormHelperView;
      KeyTextView helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      // The view found here is stored as verifyEmailError; renaming either the field or the ID
      // does not affect the other.
      id = ViewIds.editTextFormFooterView;
      KeyTextView verifyEmailError = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailError == null) {
        break missingId;
      }

      id = ViewIds.verificationCodeInput;
      LinearLayout verificationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView. It runs only after all
      // thirteen lookups have succeeded.
      return new EditTextFormBinding((ScrollView) rootView, firstInput, secondInput, thirdInput,
          fourthInput, fifthInput, sixthInput, saveButton, cancelButton, buttonRow, labelOne,
          helperView, verifyEmailError, verificationCodeInput);
    }
    // For example, if the fourth input is absent, the first three lookups pass, id holds the
    // fourth-input ID at the break, and the message names it. The later nine views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
