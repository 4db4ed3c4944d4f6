/*
 * Maps an already inflated ConstraintLayout-rooted view onto a KeyTextView label and three text
 * views; it is built only through bind. bind finds each child by id, casts it to the expected
 * widget class, and returns the binding once all four are present. On the first missing id it
 * throws a NullPointerException whose message carries that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraro.ajax.ui.xml.language.KeyTextView;

import app.navigation3.ViewIds;

public final class KeyTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final KeyTextView keyLabel;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private KeyTextBinding(@NonNull ConstraintLayout root, @NonNull KeyTextView keyLabel,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.root = root;
    this.keyLabel = keyLabel;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KeyTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Lookup order decides which name is reported: if keyLabel is missing, the three texts are
    // never searched.
    missingId: {
      id = ViewIds.keyTextLabel;
      KeyTextView keyLabel = (KeyTextView) ViewBindings.findChildViewById(rootView, id);
      if (keyLabel == null) {
        break missingId;
      }

      id = ViewIds.keyTextFirst;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.keyTextSecond;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.keyTextThird;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, because the cast is not checked first.
      return new KeyTextBinding((ConstraintLayout) rootView, keyLabel, firstText, secondText,
          thirdText);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
