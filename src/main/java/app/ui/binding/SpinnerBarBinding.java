/*
 * Wraps the two required children of a spinner bar, an ImageView and a CustomSpinner. There is no
 * inflate method, so callers such as MainTabsBinding pass in a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.navigation3.ViewIds;

import com.valraro.ajax.ui.xml.fixtures.CustomSpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpinnerBarBinding implements ViewBinding {
    private final ConstraintLayout _root;
    public final ImageView image;
    public final CustomSpinner spinner;

    private SpinnerBarBinding(ConstraintLayout _root, ImageView image, CustomSpinner spinner) {
        this._root = _root;
        this.image = image;
        this.spinner = spinner;
    }

    /**
     * Looks up the image and then the spinner. The root is cast to ConstraintLayout only after
     * both are found, and a missing child throws with its resource name.
     */
    public static SpinnerBarBinding bind(View view) {
        int id;
        ImageView image = ViewBindings.findChildViewById(view, (id = ViewIds.spinnerBarImage));
        if (image != null) {
            id = ViewIds.spinnerBarSpinner;
            CustomSpinner spinner = ViewBindings.findChildViewById(view, id);
            if (spinner != null) {
                return new SpinnerBarBinding((ConstraintLayout) view, image, spinner);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return _root;
    }
}
