/*
 * Binds the single KeyTextView of the key text layout, which inflate adds directly into a
 * caller-supplied parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valraro.ajax.ui.xml.language.KeyTextView;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KeyTextBinding2 implements ViewBinding {
    private final View rootView;
    public final KeyTextView text;

    private KeyTextBinding2(View rootView, KeyTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    /**
     * Unlike the other bindings, the root is whatever view is passed in, with no cast; when called
     * from inflate that view is parent itself.
     */
    public static KeyTextBinding2 bind(View view) {
        int id = ViewIds.keyText;
        KeyTextView text = ViewBindings.findChildViewById(view, id);
        if (text != null) {
            return new KeyTextBinding2(view, text);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent is mandatory and checked first, so a null never reaches the inflater. The
     * two-argument inflate attaches the layout to parent, and bind then searches under parent, so
     * getRoot returns parent.
     */
    public static KeyTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.keyText, parent);
        return bind(parent);
    }

    public View getRoot() {
        return rootView;
    }
}
