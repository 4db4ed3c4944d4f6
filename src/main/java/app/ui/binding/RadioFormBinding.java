/*
 * Binds a scrolling form layout with three radio buttons, two input layouts, several text views, a
 * button and a ConstraintLayout container. inflate creates the tree and delegates to bind, which
 * checks thirteen children in a fixed order and throws on the first one absent. The root
 * ScrollView is stored twice, as rootView and as scrollView, so both fields refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import com.valraro.ajax.ui.xml.language.KeyButton;
import com.valraro.ajax.ui.xml.language.KeyTextInputLayout;
import com.valraro.ajax.ui.xml.language.KeyTextView;

public final class RadioFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same instance as scrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final KeyTextInputLayout emailIdTex;

  @NonNull
  public final KeyTextView emailText;

  @NonNull
  public final KeyTextView hintText;

  @NonNull
  public final KeyButton nextButton;

  @NonNull
  public final ConstraintLayout nextCons;

  @NonNull
  public final AppCompatRadioButton radioFemale;

  @NonNull
  public final AppCompatRadioButton radioMale;

  @NonNull
  public final AppCompatRadioButton radioOthers;

  @NonNull
  public final KeyTextView registerText;

  /**
   * Not looked up by ID: bind fills it with the root itself, so calls on it act on the root view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final KeyTextView selectGenderLabel;

  @NonNull
  public final KeyTextInputLayout setPasswordTex;

  @NonNull
  public final KeyTextView setPasswordText;

  @NonNull
  public final KeyTextView infoText;

  /**
   * Parameters follow field order, not lookup order. Both rootView and scrollView receive the same
   * cast root from bind.
   */
  private RadioFormBinding(@NonNull ScrollView rootView, @NonNull KeyTextInputLayout emailIdTex,
      @NonNull KeyTextView emailText, @NonNull KeyTextView hintText, @NonNull KeyButton nextButton,
      @NonNull ConstraintLayout nextCons, @NonNull AppCompatRadioButton radioFemale,
      @NonNull AppCompatRadioButton radioMale, @NonNull AppCompatRadioButton radioOthers,
      @NonNull KeyTextView registerText, @NonNull ScrollView scrollView,
      @NonNull KeyTextView selectGenderLabel, @NonNull KeyTextInputLayout setPasswordTex,
      @NonNull KeyTextView setPasswordText, @NonNull KeyTextView infoText) {
    this.rootView = rootView;
    this.emailIdTex = emailIdTex;
    this.emailText = emailText;
    this.hintText = hintText;
    this.nextButton = nextButton;
    this.nextCons = nextCons;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.radioOthers = radioOthers;
    this.registerText = registerText;
    this.scrollView = scrollView;
    this.selectGenderLabel = selectGenderLabel;
    this.setPasswordTex = setPasswordTex;
    this.setPasswordText = setPasswordText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only informs inflation here. Attaching happens separately, so the root
    // is added exactly once when attachToParent is true.
    View root = inflater.inflate(LayoutIds.radioForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run from emailText through nextButton. The first null result exits the labeled
      // block with id holding that view's ID, and later views stay unchecked. For example, if
      // radioMale and infoText are both absent, the exception names radioMale.
      id = ViewIds.emailText;
      KeyTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      KeyTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.emailIdTex;
      KeyTextInputLayout emailIdTex = ViewBindings.findChildViewById(rootView, id);
      if (emailIdTex == null) {
        break missingId;
      }

      id = ViewIds.registerText;
      KeyTextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = ViewIds.radioFemale;
      AppCompatRadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = ViewIds.radioMale;
      AppCompatRadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = ViewIds.radioOthers;
      AppCompatRadioButton radioOthers = ViewBindings.findChildViewById(rootView, id);
      if (radioOthers == null) {
        break missingId;
      }

      id = ViewIds.setPasswordTex;
      KeyTextInputLayout setPasswordTex = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordTex == null) {
        break missingId;
      }

      id = ViewIds.selectGenderLabel;
      KeyTextView selectGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectGenderLabel == null) {
        break missingId;
      }

      id = ViewIds.setPasswordText;
      KeyTextView setPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordText == null) {
        break missingId;
      }

      id = ViewIds.infoText;
      KeyTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ViewIds.nextCons;
      ConstraintLayout nextCons = ViewBindings.findChildViewById(rootView, id);
      if (nextCons == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ScrollView fails with
      // ClassCastException only after the first twelve children were found, while an earlier
      // absent child still produces the missing-view exception.
      ScrollView scrollView = (ScrollView) rootView;

      id = ViewIds.nextButton;
      KeyButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast root fills both the root slot and the scrollView slot.
      return new RadioFormBinding(scrollView, emailIdTex, emailText, hintText, nextButton,
          nextCons, radioFemale, radioMale, radioOthers, registerText,
          scrollView, selectGenderLabel, setPasswordTex, setPasswordText,
          infoText);
    }
    // The NullPointerException carries the resource name rather than the integer, so the log
    // identifies the view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
