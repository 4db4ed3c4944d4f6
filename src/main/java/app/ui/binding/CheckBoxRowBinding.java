/*
 * Binds a check-box row whose views are attached directly under a caller's parent, so that parent
 * becomes the binding root. inflate adds the row layout into the parent and then calls bind on
 * that same parent. bind looks up the check box and the KeyTextView label by id, searching below
 * the parent, and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraro.ajax.ui.xml.language.KeyTextView;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

public final class CheckBoxRowBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final KeyTextView keyLabel;

  private CheckBoxRowBinding(@NonNull View root,
      @NonNull AppCompatCheckBox checkBox, @NonNull KeyTextView keyLabel) {
    this.root = root;
    this.checkBox = checkBox;
    this.keyLabel = keyLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CheckBoxRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.checkBoxRowCheckBox;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.checkBoxRowLabel;
      KeyTextView keyLabel = (KeyTextView) ViewBindings.findChildViewById(rootView, id);
      if (keyLabel == null) {
        break missingId;
      }

      return new CheckBoxRowBinding(rootView, checkBox, keyLabel);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name. If
    // both views are missing, the check box id is reported, because lookups stop at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the layout to parent, so bind has to search parent rather
    // than a separately returned root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.checkBoxRow, parent);
    return bind(parent);
  }
}
