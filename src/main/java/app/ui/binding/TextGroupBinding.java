/*
 * Binds five required text views that live inside a caller-supplied parent. Unlike the other
 * inflate methods, inflate requires a parent, inflates the layout straight into it and binds the
 * parent itself as the root, so getRoot returns that parent. bind therefore accepts any View as
 * root, with no cast, and looks up the five text views in order, stopping at the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class TextGroupBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed in, not a view from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  private TextGroupBinding(@NonNull View rootView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is mandatory because the layout is inflated into it and then used as the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent
    // right away.
    inflater.inflate(LayoutIds.textGroup, parent);
    // Binding parent means the lookups search every child of parent, not only the content just
    // inflated.
    return bind(parent);
  }

  @NonNull
  public static TextGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks to the throw below; reaching the return means all five were found.
    missingId: {
      id = ViewIds.textGroupFirst;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.textGroupSecond;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds.textGroupThird;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = ViewIds.textGroupFourth;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = ViewIds.textGroupFifth;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      return new TextGroupBinding(rootView, firstTextView, secondTextView, thirdTextView,
          fourthTextView, fifthTextView);
    }
    // If the first three are found but textGroupFourth is not, id is textGroupFourth and its name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
