/*
 * Binds a form layout on a ConstraintLayout root. It holds KeyTextView title, value and note
 * fields, four plain texts, an icon, a Lottie animation view, a KeyCheckBox, two Groups and two
 * plain separator views. inflate builds the layout detached, adds it to the parent when asked, and
 * calls bind on the new root. bind searches for fourteen children in a fixed order, casts each to
 * its widget class, and stops at the first missing one with a NullPointerException naming its
 * resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valraro.ajax.ui.xml.language.KeyCheckBox;
import com.valraro.ajax.ui.xml.language.KeyTextView;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class LottieFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final View divider;

  /**
   * This is a ConstraintLayout Group, so changing its visibility changes every view it references.
   * Hiding it may also hide views held in separate fields here.
   */
  @NonNull
  public final Group detailGroup;

  @NonNull
  public final KeyCheckBox checkBox;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final Group noteGroup;

  @NonNull
  public final KeyTextView keyNote;

  @NonNull
  public final KeyTextView keyTitle;

  @NonNull
  public final KeyTextView keyValue;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView valueText;

  /**
   * Parameter order follows the lookup order in bind, not the field order. Keep the two in step
   * when adding a view.
   */
  private LottieFormBinding(@NonNull ConstraintLayout root,
      @NonNull KeyTextView keyTitle, @NonNull TextView subtitle, @NonNull View divider,
      @NonNull Group detailGroup, @NonNull KeyTextView keyValue, @NonNull TextView valueText,
      @NonNull TextView hintText, @NonNull ImageView icon, @NonNull LottieAnimationView animation,
      @NonNull View separator, @NonNull KeyTextView keyNote, @NonNull Group noteGroup,
      @NonNull TextView noteText, @NonNull KeyCheckBox checkBox) {
    this.root = root;
    this.keyTitle = keyTitle;
    this.subtitle = subtitle;
    this.divider = divider;
    this.detailGroup = detailGroup;
    this.keyValue = keyValue;
    this.valueText = valueText;
    this.hintText = hintText;
    this.icon = icon;
    this.animation = animation;
    this.separator = separator;
    this.keyNote = keyNote;
    this.noteGroup = noteGroup;
    this.noteText = noteText;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LottieFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out to the throw with id left at that view; only the return closes
    // the block normally.
    missingId: {
      // For example, if keyTitle and checkBox are both missing, keyTitle is reported, because
      // lookups stop at the first null.
      id = ViewIds.lottieFormKeyTitle;
      KeyTextView keyTitle = (KeyTextView) ViewBindings.findChildViewById(rootView, id);
      if (keyTitle == null) {
        break missingId;
      }

      id = ViewIds.lottieFormSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.lottieFormDivider;
      // Kept as a plain View, so any view class with this id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.lottieFormDetailGroup;
      Group detailGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = ViewIds.lottieFormKeyValue;
      KeyTextView keyValue = (KeyTextView) ViewBindings.findChildViewById(rootView, id);
      if (keyValue == null) {
        break missingId;
      }

      id = ViewIds.lottieFormValueText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.lottieFormHintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.lottieFormIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.lottieFormAnimation;
      // findChildViewById is generic, so the assignment target fixes the type. A view of another
      // class fails with ClassCastException at this line.
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = ViewIds.lottieFormSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.lottieFormKeyNote;
      KeyTextView keyNote = (KeyTextView) ViewBindings.findChildViewById(rootView, id);
      if (keyNote == null) {
        break missingId;
      }

      id = ViewIds.lottieFormNoteGroup;
      Group noteGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (noteGroup == null) {
        break missingId;
      }

      id = ViewIds.lottieFormNoteText;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.lottieFormCheckBox;
      // This is the last lookup. Once it succeeds, every field is non-null, matching the NonNull
      // annotations on all fields.
      KeyCheckBox checkBox = (KeyCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view message.
      return new LottieFormBinding((ConstraintLayout) rootView, keyTitle, subtitle, divider,
          detailGroup, keyValue, valueText, hintText, icon, animation, separator, keyNote, noteGroup,
          noteText, checkBox);
    }
    // getResourceName converts the failed numeric id into its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LottieFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater only borrows the parent's layout params. addView below does
    // the attach and needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.lottieForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
