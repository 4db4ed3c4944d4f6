/*
 * Binds a row made of a thumbnail, an icon and four text views. inflate adds the row layout into a
 * required parent and binds parent itself, so the binding's root is that parent. bind finds each
 * child in order and throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThumbnailRowBinding implements ViewBinding {
    /**
     * Kept as a plain View with no cast applied, so any view type can serve as the root.
     */
    private final View rootView;
    public final ImageView icon;
    public final ImageView thumbnail;
    public final TextView label;
    public final TextView subtitle;
    public final TextView title;
    public final TextView value;

    private ThumbnailRowBinding(View rootView, ImageView icon, ImageView thumbnail,
                                TextView label, TextView subtitle, TextView title, TextView value) {
        this.rootView = rootView;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.label = label;
        this.subtitle = subtitle;
        this.title = title;
        this.value = value;
    }

    /**
     * The order is thumbnail, title, subtitle, icon, label, value. For example, a row without a
     * label fails after four successful lookups, with id equal to ViewIds.thumbnailRowLabel.
     */
    public static ThumbnailRowBinding bind(View view) {
        int id;
        ImageView thumbnail = ViewBindings.findChildViewById(view, (id = ViewIds.thumbnailRowThumbnail));
        if (thumbnail != null) {
            id = ViewIds.thumbnailRowTitle;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = ViewIds.thumbnailRowSubtitle;
                TextView subtitle = ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    id = ViewIds.thumbnailRowIcon;
                    ImageView icon = ViewBindings.findChildViewById(view, id);
                    if (icon != null) {
                        id = ViewIds.thumbnailRowLabel;
                        TextView label = ViewBindings.findChildViewById(view, id);
                        if (label != null) {
                            id = ViewIds.thumbnailRowValue;
                            TextView value = ViewBindings.findChildViewById(view, id);
                            if (value != null) {
                                // Constructor order differs from lookup order and four parameters
                                // are TextView, so check positions when editing this call.
                                return new ThumbnailRowBinding(view, icon, thumbnail, label, subtitle, title, value);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Rejects a null parent before inflating. The two-argument inflate attaches the layout to
     * parent, and bind then searches under parent.
     */
    public static ThumbnailRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.thumbnailRow, parent);
        return bind(parent);
    }

    public View getRoot() {
        return rootView;
    }
}
