/*
 * Holds typed references to the nineteen required child views of the detail screen layout, so
 * callers can reach them without repeated id lookups. inflate builds the layout, optionally
 * attaches it to a parent, and hands it to bind. bind looks up every child in a fixed order and
 * constructs the object only once all of them are found; otherwise it throws, naming the first
 * missing id. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Every public field is
 * final and set once by the private constructor, so a binding never points at a different view
 * after bind returns.
 */
public final class DetailScreenBinding implements ViewBinding {
    /**
     * The view passed to bind, stored already cast to ConstraintLayout; the other fields refer to
     * views found beneath it.
     */
    private final ConstraintLayout rootView;
    public final ImageView avatar;
    public final Barrier barrier;
    public final View divider;
    public final ImageView arrow;
    public final ImageView badge;
    public final TextView count;
    public final TextView date;
    public final TextView detail;
    public final TextView extra;
    /**
     * Looked up under ViewIds.infoLabel, the same id ProfileHeaderBinding uses for its tag field,
     * rather than under a detail-prefixed id like the other fields here.
     */
    public final TextView footer;
    public final TextView heading;
    public final TextView note;
    public final TextView price;
    public final TextView rating;
    public final View separator;
    public final TextView status;
    public final TextView subheading;
    public final ImageView thumbnail;
    public final TextView time;

    /**
     * Private, so instances only come from bind, which passes non-null views. The parameter order
     * matches the lookup order in bind, not the field declaration order. Because most parameters
     * are TextView, swapping two in the call still compiles and silently wires the wrong views.
     */
    private DetailScreenBinding(ConstraintLayout rootView, ImageView avatar, Barrier barrier,
                                View divider, TextView heading, View separator, TextView subheading,
                                ImageView badge, TextView date, TextView time, TextView count,
                                TextView status, TextView price, TextView rating, TextView detail,
                                TextView note, TextView extra, ImageView thumbnail, ImageView arrow,
                                TextView footer) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.barrier = barrier;
        this.divider = divider;
        this.heading = heading;
        this.separator = separator;
        this.subheading = subheading;
        this.badge = badge;
        this.date = date;
        this.time = time;
        this.count = count;
        this.status = status;
        this.price = price;
        this.rating = rating;
        this.detail = detail;
        this.note = note;
        this.extra = extra;
        this.thumbnail = thumbnail;
        this.arrow = arrow;
        this.footer = footer;
    }

    /**
     * Requires view to be the inflated detail layout root: each lookup searches under it by id,
     * and the nested ifs stop at the first null. For example, if avatar through date are found but
     * time is absent, id still holds ViewIds.detailTime when control falls through, so the
     * exception names that id.
     */
    public static DetailScreenBinding bind(View view) {
        // id is reassigned before every lookup, so it always holds the id of the most recent
        // search, which is the value the error path reports.
        int id;
        ImageView avatar = ViewBindings.findChildViewById(view, (id = ViewIds.detailAvatar));
        if (avatar != null) {
            id = ViewIds.detailBarrier;
            Barrier barrier = ViewBindings.findChildViewById(view, id);
            if (barrier != null) {
                id = ViewIds.detailDivider;
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    id = ViewIds.detailHeading;
                    TextView heading = ViewBindings.findChildViewById(view, id);
                    if (heading != null) {
                        id = ViewIds.detailSeparator;
                        View separator = ViewBindings.findChildViewById(view, id);
                        if (separator != null) {
                            id = ViewIds.detailSubheading;
                            TextView subheading = ViewBindings.findChildViewById(view, id);
                            if (subheading != null) {
                                id = ViewIds.detailBadge;
                                ImageView badge = ViewBindings.findChildViewById(view, id);
                                if (badge != null) {
                                    id = ViewIds.detailDate;
                                    TextView date = ViewBindings.findChildViewById(view, id);
                                    if (date != null) {
                                        id = ViewIds.detailTime;
                                        TextView time = ViewBindings.findChildViewById(view, id);
                                        if (time != null) {
                                            id = ViewIds.detailCount;
                                            TextView count = ViewBindings.findChildViewById(view, id);
                                            if (count != null) {
                                                id = ViewIds.detailStatus;
                                                TextView status = ViewBindings.findChildViewById(view, id);
                                                if (status != null) {
                                                    id = ViewIds.detailPrice;
                                                    TextView price = ViewBindings.findChildViewById(view, id);
                                                    if (price != null) {
                                                        id = ViewIds.detailRating;
                                                        TextView rating = ViewBindings.findChildViewById(view, id);
                                                        if (rating != null) {
                                                            id = ViewIds.detailText;
                                                            TextView detail = ViewBindings.findChildViewById(view, id);
                                                            if (detail != null) {
                                                                id = ViewIds.detailNote;
                                                                TextView note = ViewBindings.findChildViewById(view, id);
                                                                if (note != null) {
                                                                    id = ViewIds.detailExtra;
                                                                    TextView extra = ViewBindings.findChildViewById(view, id);
                                                                    if (extra != null) {
                                                                        id = ViewIds.detailThumbnail;
                                                                        ImageView thumbnail = ViewBindings.findChildViewById(view, id);
                                                                        if (thumbnail != null) {
                                                                            id = ViewIds.detailArrow;
                                                                            ImageView arrow = ViewBindings.findChildViewById(view, id);
                                                                            if (arrow != null) {
                                                                                id = ViewIds.infoLabel;
                                                                                TextView footer = ViewBindings.findChildViewById(view, id);
                                                                                if (footer != null) {
                                                                                    // The cast runs only after all nineteen lookups
                                                                                    // succeed; a root that is not a ConstraintLayout
                                                                                    // fails here with ClassCastException rather than
                                                                                    // with the missing-view message.
                                                                                    return new DetailScreenBinding((ConstraintLayout) view, avatar, barrier,
                                                                                            divider, heading, separator, subheading,
                                                                                            badge, date, time, count,
                                                                                            status, price, rating, detail,
                                                                                            note, extra, thumbnail, arrow, footer);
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name so the message is readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
     * view itself when asked. parent may be null only when attachToParent is false, because
     * addView would be called on it otherwise.
     */
    public static DetailScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.detailScreen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding runs after the optional addView, so a missing child throws while the view is
        // already attached to parent.
        return bind(view);
    }

    /**
     * Covariant override of ViewBinding.getRoot that returns the stored ConstraintLayout root.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
