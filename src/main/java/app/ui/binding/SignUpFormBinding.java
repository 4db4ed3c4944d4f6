/*
 * Binds the sign-up form layout, rooted in a FrameLayout, to nineteen typed fields. They cover a
 * content layout, progress bar, action button, three frame containers, several text views, email
 * and password input pairs, an included image-frame panel and a horizontal scroll view. inflate
 * builds the tree and hands the root to bind. bind resolves each child by ID in a fixed order and
 * wraps the included panel in an ImageFrameBinding. Only after every lookup succeeds does it call
 * the private constructor; the first missing child aborts with a NullPointerException naming its
 * resource ID, so no partial binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;
import com.valraro.ajax.ui.xml.language.KeyButton;
import com.valraro.ajax.ui.xml.language.KeyTextInputLayout;
import com.valraro.ajax.ui.xml.language.KeyTextView;

public final class SignUpFormBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the FrameLayout that bind was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final KeyButton actionButton;

  @NonNull
  public final FrameLayout containerOne;

  @NonNull
  public final FrameLayout containerTwo;

  @NonNull
  public final FrameLayout containerThree;

  @NonNull
  public final KeyTextView titleView;

  @NonNull
  public final KeyTextView subtitleView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final KeyTextView captionView;

  @NonNull
  public final KeyTextView hintView;

  /**
   * The layout and its input field are found independently by their own IDs, so each must be
   * present under the root for binding to succeed.
   */
  @NonNull
  public final KeyTextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final KeyTextView labelView;

  @NonNull
  public final KeyTextView linkView;

  /**
   * A nested binding built from the included panel's root; its children are reached through this
   * object.
   */
  @NonNull
  public final ImageFrameBinding includedPanel;

  @NonNull
  public final KeyTextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  /**
   * Looked up by ID like the other children, so it is a descendant of the root, not the root
   * itself.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  private SignUpFormBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull KeyButton actionButton, @NonNull FrameLayout containerOne,
      @NonNull FrameLayout containerTwo, @NonNull FrameLayout containerThree,
      @NonNull KeyTextView titleView, @NonNull KeyTextView subtitleView,
      @NonNull ConstraintLayout footerLayout, @NonNull KeyTextView captionView,
      @NonNull KeyTextView hintView, @NonNull KeyTextInputLayout emailLayout,
      @NonNull TextInputEditText emailInput, @NonNull KeyTextView labelView,
      @NonNull KeyTextView linkView, @NonNull ImageFrameBinding includedPanel,
      @NonNull KeyTextInputLayout passwordLayout, @NonNull TextInputEditText passwordInput,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerLayout = footerLayout;
    this.captionView = captionView;
    this.hintView = hintView;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.labelView = labelView;
    this.linkView = linkView;
    this.includedPanel = includedPanel;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView does it instead, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.signUpForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpFormBinding bind(@NonNull View rootView) {
    // Stores the ID of the current lookup, so the error path after the block can name the one that
    // returned null.
    int id;
    missingId: {
      // Order matters for error reporting: only the first missing view in this sequence is named,
      // and later views are not searched.
      id = ViewIds.signUpContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.signUpProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.signUpActionButton;
      KeyButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.signUpContainerOne;
      FrameLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = ViewIds.signUpContainerTwo;
      FrameLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = ViewIds.signUpContainerThree;
      FrameLayout containerThree = ViewBindings.findChildViewById(rootView, id);
      if (containerThree == null) {
        break missingId;
      }

      id = ViewIds.signUpTitleView;
      KeyTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.signUpSubtitleView;
      KeyTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.signUpFooterLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.signUpCaptionView;
      KeyTextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = ViewIds.signUpHintView;
      KeyTextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // The email layout is checked before its input. If both are absent, the message names the
      // layout ID.
      id = ViewIds.signUpEmailLayout;
      KeyTextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ViewIds.signUpEmailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.signUpLabelView;
      KeyTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.signUpLinkView;
      KeyTextView linkView = ViewBindings.findChildViewById(rootView, id);
      if (linkView == null) {
        break missingId;
      }

      // The panel's root is found here and checked for null before it is wrapped, so
      // ImageFrameBinding.bind always receives a real view.
      id = ViewIds.signUpIncludedPanel;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // This nested bind runs before the password and scroll-view lookups, so it is invoked even
      // if one of those later fails.
      ImageFrameBinding binding_includedPanel = ImageFrameBinding.bind(includedPanel);

      id = ViewIds.signUpPasswordLayout;
      KeyTextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ViewIds.signUpPasswordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // This is the last lookup. If only the scroll view is missing, eighteen lookups and the
      // panel's nested bind have all run before the exception.
      id = ViewIds.signUpScrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed anything other than a
      // FrameLayout.
      return new SignUpFormBinding((FrameLayout) rootView, contentLayout, progressBar, actionButton,
          containerOne, containerTwo, containerThree, titleView, subtitleView, footerLayout,
          captionView, hintView, emailLayout, emailInput, labelView, linkView, binding_includedPanel,
          passwordLayout, passwordInput, scrollView);
    }
    // Reached only through a break. getResourceName turns the failing numeric ID into a
    // "package:type/entry" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
