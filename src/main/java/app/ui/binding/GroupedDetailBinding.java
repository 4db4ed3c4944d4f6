/*
 * Exposes a detail layout built on a ConstraintLayout: a header group with title and subtitle,
 * five numbered sets of a Group, a label and a value, dividers for the third and fourth sets, two
 * guidelines and a barrier. inflate creates the layout detached, adds it to the parent only on
 * request, and passes the new root to bind. bind looks up all twenty-three child views in a fixed
 * order and stops at the first one missing. A single layout fault therefore yields a
 * NullPointerException naming exactly one resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class GroupedDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline endGuideline;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references at once. Which views
   * each numbered group references is decided by the layout, not here.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final Group fifthGroup;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView fifthValue;

  @NonNull
  public final Group fourthGroup;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fourthValue;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView secondValue;

  /**
   * Guidelines are invisible position markers. They can be moved at run time through Guideline
   * methods such as setGuidelinePercent.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Group thirdGroup;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView thirdValue;

  /**
   * Only the third and fourth sets carry a divider. It is typed as plain View, so no cast is
   * applied when it is found.
   */
  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View thirdDivider;

  /**
   * Parameters follow the lookup order in bind, not the field order. A new view must be added in
   * the same position in both this argument list and the call at the end of bind.
   */
  private GroupedDetailBinding(@NonNull ConstraintLayout root, @NonNull Group headerGroup,
      @NonNull TextView headerTitle, @NonNull TextView headerSubtitle, @NonNull Barrier barrier,
      @NonNull Group firstGroup, @NonNull TextView firstLabel, @NonNull TextView firstValue,
      @NonNull Group secondGroup, @NonNull TextView secondLabel, @NonNull TextView secondValue,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull Group thirdGroup, @NonNull TextView thirdLabel, @NonNull TextView thirdValue,
      @NonNull View thirdDivider, @NonNull Group fourthGroup, @NonNull TextView fourthLabel,
      @NonNull TextView fourthValue, @NonNull View fourthDivider, @NonNull Group fifthGroup,
      @NonNull TextView fifthLabel, @NonNull TextView fifthValue) {
    this.root = root;
    this.headerGroup = headerGroup;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.barrier = barrier;
    this.firstGroup = firstGroup;
    this.firstLabel = firstLabel;
    this.firstValue = firstValue;
    this.secondGroup = secondGroup;
    this.secondLabel = secondLabel;
    this.secondValue = secondValue;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.thirdGroup = thirdGroup;
    this.thirdLabel = thirdLabel;
    this.thirdValue = thirdValue;
    this.thirdDivider = thirdDivider;
    this.fourthGroup = fourthGroup;
    this.fourthLabel = fourthLabel;
    this.fourthValue = fourthValue;
    this.fourthDivider = fourthDivider;
    this.fifthGroup = fifthGroup;
    this.fifthLabel = fifthLabel;
    this.fifthValue = fifthValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupedDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // The labeled block has one normal exit, the return at its end. Every failed lookup breaks out
    // to the throw below, with id still set to the view that was not found.
    missingId: {
      // Order matters for error reporting: if headerTitle and fifthValue were both absent, lookups
      // stop at headerTitle and only its name is reported.
      id = ViewIds.detailHeaderGroup;
      // Each cast assumes the layout declares that widget type. A view with the right id but
      // another class throws ClassCastException rather than the missing-view error.
      Group headerGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = ViewIds.detailHeaderTitle;
      TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = ViewIds.detailHeaderSubtitle;
      TextView headerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = ViewIds.detailBarrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.detailFirstGroup;
      Group firstGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = ViewIds.detailFirstLabel;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.detailFirstValue;
      TextView firstValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = ViewIds.detailSecondGroup;
      Group secondGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = ViewIds.detailSecondLabel;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.detailSecondValue;
      TextView secondValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = ViewIds.detailStartGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.detailEndGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.detailThirdGroup;
      Group thirdGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (thirdGroup == null) {
        break missingId;
      }

      id = ViewIds.detailThirdLabel;
      TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.detailThirdValue;
      TextView thirdValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = ViewIds.detailThirdDivider;
      // No cast here, since the result is used as a plain View.
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = ViewIds.detailFourthGroup;
      Group fourthGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (fourthGroup == null) {
        break missingId;
      }

      id = ViewIds.detailFourthLabel;
      TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.detailFourthValue;
      TextView fourthValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      id = ViewIds.detailFourthDivider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = ViewIds.detailFifthGroup;
      Group fifthGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (fifthGroup == null) {
        break missingId;
      }

      id = ViewIds.detailFifthLabel;
      TextView fifthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = ViewIds.detailFifthValue;
      TextView fifthValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthValue == null) {
        break missingId;
      }

      // The root cast is unchecked, so binding a layout whose root is not a ConstraintLayout fails
      // here, after all child lookups have already succeeded.
      return new GroupedDetailBinding((ConstraintLayout) rootView, headerGroup, headerTitle,
          headerSubtitle, barrier, firstGroup, firstLabel, firstValue, secondGroup, secondLabel,
          secondValue, startGuideline, endGuideline, thirdGroup, thirdLabel, thirdValue,
          thirdDivider, fourthGroup, fourthLabel, fourthValue, fourthDivider, fifthGroup, fifthLabel,
          fifthValue);
    }
    // getResourceName gives the package-qualified name of the id, which makes the message
    // readable. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GroupedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attach set to false lets the parent supply layout params for the
    // root without adding it yet.
    View root = inflater.inflate(LayoutIds.groupedDetail, parent, false);
    // addView runs after inflation, so a null parent with attachToParent true throws
    // NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root rather than parent, so lookups stay inside this layout's own
    // views.
    return bind(root);
  }
}
