/*
 * Binds the home screen layout: fourteen required children, including two nested
 * ConstraintLayouts, a ViewPager2 and an included toolbar that is wrapped in its own
 * ToolbarBinding. inflate creates the layout and calls bind. bind finds each view in a fixed
 * order, delegates the toolbar subtree to ToolbarBinding.bind, and builds the instance only when
 * every lookup succeeded; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valraro.ajax.ui.compose.screens.error.view.HybridComposeErrorView;
import com.valraro.ajax.ui.xml.language.KeyButton;
import com.valraro.ajax.ui.xml.language.KeyTextView;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All public fields are final and non-null once constructed. toolbar is a nested binding rather
 * than a view, so the toolbar's children are reached through its own fields.
 */
public final class HomeScreenBinding implements ViewBinding {
    private final ConstraintLayout _root;
    public final KeyButton button;
    public final HybridComposeErrorView errorView;
    public final ImageView image;
    public final ProgressBar progress;
    public final TextView subtitle;
    public final ConstraintLayout constraintLayout1;
    public final ConstraintLayout contentLayout;
    public final TextView caption;
    public final KeyTextView message;
    public final View overlay;
    public final KeyTextView titleText;
    /**
     * Wraps the view found under ViewIds.homeToolbar instead of holding that view directly.
     */
    public final ToolbarBinding toolbar;
    public final ViewPager2 pager;
    public final ImageView avatar;

    /**
     * The parameter order does not follow the lookup order in bind, so the call in bind lists its
     * arguments by constructor position. Several parameters share the TextView, KeyTextView or
     * ConstraintLayout types, so swapping two of them still compiles.
     */
    private HomeScreenBinding(ConstraintLayout _root, KeyButton button, HybridComposeErrorView errorView,
                              ImageView image, ProgressBar progress, TextView subtitle,
                              ConstraintLayout constraintLayout1, ConstraintLayout contentLayout, TextView caption,
                              KeyTextView message, View overlay, KeyTextView titleText, ToolbarBinding toolbar,
                              ViewPager2 pager, ImageView avatar) {
        this._root = _root;
        this.button = button;
        this.errorView = errorView;
        this.image = image;
        this.progress = progress;
        this.subtitle = subtitle;
        this.constraintLayout1 = constraintLayout1;
        this.contentLayout = contentLayout;
        this.caption = caption;
        this.message = message;
        this.overlay = overlay;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.pager = pager;
        this.avatar = avatar;
    }

    /**
     * Looks up image first and button last. Each step reassigns id before searching, so a failure
     * anywhere leaves id pointing at the view that was not found; for example, a layout lacking
     * the pager leaves id as ViewIds.homePager.
     */
    public static HomeScreenBinding bind(View view) {
        int id;
        ImageView image = ViewBindings.findChildViewById(view, (id = ViewIds.homeImage));
        if (image != null) {
            id = ViewIds.homeAvatar;
            ImageView avatar = ViewBindings.findChildViewById(view, id);
            if (avatar != null) {
                id = ViewIds.homeContentLayout;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = ViewIds.homeConstraintLayout;
                    ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(view, id);
                    if (constraintLayout1 != null) {
                        id = ViewIds.homeTitleText;
                        KeyTextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = ViewIds.homeErrorView;
                            HybridComposeErrorView errorView = ViewBindings.findChildViewById(view, id);
                            if (errorView != null) {
                                id = ViewIds.homeOverlay;
                                View overlay = ViewBindings.findChildViewById(view, id);
                                if (overlay != null) {
                                    id = ViewIds.homeProgress;
                                    ProgressBar progress = ViewBindings.findChildViewById(view, id);
                                    if (progress != null) {
                                        id = ViewIds.homeSubtitle;
                                        TextView subtitle = ViewBindings.findChildViewById(view, id);
                                        if (subtitle != null) {
                                            id = ViewIds.homeCaption;
                                            TextView caption = ViewBindings.findChildViewById(view, id);
                                            if (caption != null) {
                                                id = ViewIds.homeMessage;
                                                KeyTextView message = ViewBindings.findChildViewById(view, id);
                                                if (message != null) {
                                                    id = ViewIds.homeToolbar;
                                                    // The toolbar is fetched as a plain View and only
                                                    // checked for presence here; its inner views are
                                                    // checked by ToolbarBinding.bind.
                                                    View toolbarView = ViewBindings.findChildViewById(view, id);
                                                    if (toolbarView != null) {
                                                        // Any exception thrown by ToolbarBinding.bind passes
                                                        // straight out of this method, bypassing the message
                                                        // built below. It also happens before the pager and
                                                        // the button are checked.
                                                        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                                        id = ViewIds.homePager;
                                                        ViewPager2 pager = ViewBindings.findChildViewById(view, id);
                                                        if (pager != null) {
                                                            id = ViewIds.homeButton;
                                                            KeyButton button = ViewBindings.findChildViewById(view, id);
                                                            if (button != null) {
                                                                // The cast to ConstraintLayout happens last, so a
                                                                // wrong root type surfaces as ClassCastException
                                                                // only after every child was found.
                                                                return new HomeScreenBinding((ConstraintLayout) view, button, errorView,
                                                                        image, progress, subtitle,
                                                                        constraintLayout1, contentLayout, caption,
                                                                        message, overlay, titleText,
                                                                        toolbar, pager, avatar);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the nested checks fails; id names the view whose lookup returned
        // null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without attaching, so parent only provides layout parameters, then adds the view
     * manually when attachToParent is true, which requires a non-null parent.
     */
    public static HomeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.homeScreen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the root that bind received, already typed as ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return _root;
    }
}
