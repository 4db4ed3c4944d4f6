/*
 * Binds the included toolbar layout to typed handles. bind finds the back button under the given
 * root and wraps both. There is no inflate here, so the caller supplies an already inflated view,
 * whose root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraro.ajax.R;

/** Typed handles to the toolbar layout, which other layouts include. */
public final class ToolbarBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageButton backButton;

  private ToolbarBinding(ConstraintLayout root, ImageButton backButton) {
    this.root = root;
    this.backButton = backButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ToolbarBinding bind(View rootView) {
    int id = R.id.toolbarBackButton;
    ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // A layout without the back button fails here, at bind time, with the missing id's resource
      // name, not later on first use.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ToolbarBinding((ConstraintLayout) rootView, backButton);
  }
}
