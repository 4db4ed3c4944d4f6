/*
 * Holds typed references for a text-entry layout on a ConstraintLayout root. It contains a
 * Material TextInputLayout with its TextInputEditText, title, subtitle and hint texts, an icon, a
 * badge image, a Lottie animation view and two Groups. inflate builds the layout detached,
 * optionally attaches it, and passes the new root to bind. bind looks up ten children by id in a
 * fixed order and throws a NullPointerException naming the first one missing.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final Group extraGroup;

  /**
   * Found by its own id rather than through inputLayout, so the edit text and its layout are each
   * checked on their own.
   */
  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView hintText;

  /**
   * These are ConstraintLayout Groups. Setting a group's visibility applies to every view it
   * references, which may include views held in other fields.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order mirrors bind's lookup order. A new view must go in the same slot in both
   * places.
   */
  private TextInputBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull LottieAnimationView animation, @NonNull Group group,
      @NonNull TextView subtitleText, @NonNull ImageView badge, @NonNull TextView hintText,
      @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout,
      @NonNull Group extraGroup) {
    this.root = root;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.animation = animation;
    this.group = group;
    this.subtitleText = subtitleText;
    this.badge = badge;
    this.hintText = hintText;
    this.input = input;
    this.inputLayout = inputLayout;
    this.extraGroup = extraGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Only the return leaves this block normally. Each break carries id, set to the failed lookup,
    // to the throw below.
    missingId: {
      // For example, if hintText and extraGroup are both missing, hintText's name is reported,
      // because lookups stop at the first null.
      id = ViewIds.textInputTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.textInputIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.textInputAnimation;
      // Generic lookup without a cast: the variable type fixes the class, and a mismatch throws
      // ClassCastException here.
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = ViewIds.textInputGroup;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.textInputSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.textInputBadge;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.textInputHint;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.textInputEditText;
      // Looked up before inputLayout, so a missing edit text is reported even when the layout is
      // also absent.
      TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.textInputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewIds.textInputExtraGroup;
      Group extraGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (extraGroup == null) {
        break missingId;
      }

      // The root cast is unchecked and runs only after all ten children were found.
      return new TextInputBinding((ConstraintLayout) rootView, titleText, iconImage, animation,
          group, subtitleText, badge, hintText, input, inputLayout, extraGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout params. addView below does the attach and
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.textInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
