/*
 * Binds the five required children of the error screen layout, among them a HybridComposeErrorView
 * and a WebView, to final fields. inflate creates the layout and passes it to bind, which looks
 * the views up in order and throws naming the first absent id; getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import com.valraro.ajax.ui.compose.screens.error.view.HybridComposeErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorScreenBinding implements ViewBinding {
    private final ConstraintLayout _root;
    public final View button2;
    public final HybridComposeErrorView errorView;
    public final ImageView image;
    public final ProgressBar progress;
    public final WebView webView;

    /**
     * Private; the only caller is bind, which passes non-null views in its lookup order.
     */
    private ErrorScreenBinding(ConstraintLayout _root, HybridComposeErrorView errorView, View button2,
                               ImageView image, ProgressBar progress, WebView webView) {
        this._root = _root;
        this.errorView = errorView;
        this.button2 = button2;
        this.image = image;
        this.progress = progress;
        this.webView = webView;
    }

    /**
     * Every lookup must succeed before the root is cast and wrapped. If, say, the progress bar is
     * missing, id equals ViewIds.errorScreenProgress when the throw is reached, and the web view
     * is never searched.
     */
    public static ErrorScreenBinding bind(View view) {
        int id;
        HybridComposeErrorView errorView = ViewBindings.findChildViewById(view, (id = ViewIds.errorScreenErrorView));
        if (errorView != null) {
            id = ViewIds.errorScreenButton;
            View button2 = ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = ViewIds.errorScreenImage;
                ImageView image = ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = ViewIds.errorScreenProgress;
                    ProgressBar progress = ViewBindings.findChildViewById(view, id);
                    if (progress != null) {
                        id = ViewIds.errorScreenWebView;
                        WebView webView = ViewBindings.findChildViewById(view, id);
                        if (webView != null) {
                            return new ErrorScreenBinding((ConstraintLayout) view, errorView, button2,
                                    image, progress, webView);
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; id still holds the id that failed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent must be non-null when attachToParent is true. Attachment happens before binding, so a
     * failed bind leaves the inflated view inside parent.
     */
    public static ErrorScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.errorScreen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return _root;
    }
}
