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

/**
 * Typed handles to the views of the spinnerForm layout. Every instance comes from bind after all
 * null checks, so every field is non-null.
 */
public final class SpinnerFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComposeView compose;

  @NonNull
  public final KeyTextInputLayout first;

  @NonNull
  public final KeyTextInputLayout fourth;

  @NonNull
  public final AppCompatSpinner ingredientWrite;

  @NonNull
  public final TextView ingredients;

  @NonNull
  public final KeyTextInputLayout name;

  @NonNull
  public final KeyButton save;

  @NonNull
  public final KeyTextView screenSubtitle;

  @NonNull
  public final KeyTextView screenTitle;

  @NonNull
  public final KeyTextInputLayout second;

  /**
   * Same object as rootView: bind passes the cast root for both.
   */
  @NonNull
  public final ScrollView spinnerContentMain;

  @NonNull
  public final KeyTextView spinnerLabel;

  @NonNull
  public final KeyTextInputLayout third;

  private SpinnerFormBinding(@NonNull ScrollView rootView, @NonNull ComposeView compose,
      @NonNull KeyTextInputLayout first, @NonNull KeyTextInputLayout fourth,
      @NonNull AppCompatSpinner ingredientWrite, @NonNull TextView ingredients,
      @NonNull KeyTextInputLayout name, @NonNull KeyButton save,
      @NonNull KeyTextView screenSubtitle, @NonNull KeyTextView screenTitle,
      @NonNull KeyTextInputLayout second, @NonNull ScrollView spinnerContentMain,
      @NonNull KeyTextView spinnerLabel, @NonNull KeyTextInputLayout third) {
    this.rootView = rootView;
    this.compose = compose;
    this.first = first;
    this.fourth = fourth;
    this.ingredientWrite = ingredientWrite;
    this.ingredients = ingredients;
    this.name = name;
    this.save = save;
    this.screenSubtitle = screenSubtitle;
    this.screenTitle = screenTitle;
    this.second = second;
    this.spinnerContentMain = spinnerContentMain;
    this.spinnerLabel = spinnerLabel;
    this.third = third;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here. When attachToParent is true, the
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(LayoutIds.spinnerForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so the exception names the first missing view in this
    // lookup order.
    missingId: {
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
      KeyTextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.spinnerLabel;
      KeyTextView spinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLabel == null) {
        break missingId;
      }

      id = ViewIds.ingredientWrite;
      AppCompatSpinner ingredientWrite = ViewBindings.findChildViewById(rootView, id);
      if (ingredientWrite == null) {
        break missingId;
      }

      id = ViewIds.first;
      KeyTextInputLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = ViewIds.second;
      KeyTextInputLayout second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = ViewIds.compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      id = ViewIds.third;
      KeyTextInputLayout third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = ViewIds.fourth;
      KeyTextInputLayout fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      id = ViewIds.ingredients;
      // This is a plain TextView rather than a KeyTextView. The generic lookup casts at this
      // assignment, so a view of another class under this id throws ClassCastException instead of
      // the missing-id message.
      TextView ingredients = ViewBindings.findChildViewById(rootView, id);
      if (ingredients == null) {
        break missingId;
      }

      id = ViewIds.save;
      KeyButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast comes after every lookup, so missing children are reported before a wrong root
      // type.
      ScrollView spinnerContentMain = (ScrollView) rootView;

      return new SpinnerFormBinding(spinnerContentMain, compose, first, fourth, ingredientWrite,
          ingredients, name, save, screenSubtitle, screenTitle, second, spinnerContentMain,
          spinnerLabel, third);
    }
    // The resource name of the failing id makes the exception point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
