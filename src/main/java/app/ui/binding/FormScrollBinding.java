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

/**
 * Typed handles to the views of the formScroll layout. The constructor is private, so every
 * instance comes from bind and each field is non-null.
 */
public final class FormScrollBinding implements ViewBinding {
  private final ScrollView rootView;

  public final KeyButton button;

  public final KeyTextView textField;

  public final KeyTextInputLayout textInputLayout;

  public final KeyTextView textField1;

  public final KeyTextView textField2;

  public final KeyTextInputLayout textInputLayout1;

  private FormScrollBinding(@NonNull ScrollView rootView, @NonNull KeyButton button,
      @NonNull KeyTextView textField, @NonNull KeyTextInputLayout textInputLayout,
      @NonNull KeyTextView textField1, @NonNull KeyTextView textField2,
      @NonNull KeyTextInputLayout textInputLayout1) {
    this.rootView = rootView;
    this.button = button;
    this.textField = textField;
    this.textInputLayout = textInputLayout;
    this.textField1 = textField1;
    this.textField2 = textField2;
    this.textInputLayout1 = textInputLayout1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching still lets it supply layout params. Attaching is done
    // by hand below, so a true flag needs a non-null parent.
    View root = inflater.inflate(LayoutIds.formScroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built only after any attach, so a missing view throws with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FormScrollBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break reports the first view not found, in
    // this order.
    missingId: {
      id = ViewIds.textField;
      KeyTextView textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = ViewIds.textInputLayout;
      KeyTextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = ViewIds.textField1;
      KeyTextView textField1 = ViewBindings.findChildViewById(rootView, id);
      if (textField1 == null) {
        break missingId;
      }

      id = ViewIds.textField2;
      KeyTextView textField2 = ViewBindings.findChildViewById(rootView, id);
      if (textField2 == null) {
        break missingId;
      }

      id = ViewIds.textInputLayout1;
      KeyTextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      id = ViewIds.button;
      KeyButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root cast runs only after every child was found. A root that is not a ScrollView then
      // fails with ClassCastException.
      return new FormScrollBinding((ScrollView) rootView, button, textField, textInputLayout,
          textField1, textField2, textInputLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
