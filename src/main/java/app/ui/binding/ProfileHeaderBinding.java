/*
 * Binds the profile header layout: seventeen required children, including a constraint Group, a
 * Barrier, and image and text views, kept in final public fields. inflate builds the layout and
 * passes it to bind. bind finds each child in a fixed order and constructs the binding only when
 * none is missing; otherwise it throws with the missing id's resource name. getRoot gives back the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The public fields are set once by the private constructor and never reassigned, so holders can
 * keep them for as long as the view lives.
 */
public final class ProfileHeaderBinding implements ViewBinding {
    public final ImageView icon;
    public final ImageView cover;
    public final ImageView photo;
    /**
     * A ConstraintLayout Group, which controls the visibility of the views it references. It is
     * required by bind like every other child.
     */
    public final Group group;
    public final View bottomDivider;
    public final TextView address;
    public final TextView bio;
    public final Barrier barrier;
    public final TextView email;
    public final TextView hint;
    public final TextView joined;
    public final TextView location;
    public final TextView name;
    public final View overlay;
    public final TextView phone;
    /**
     * Found under ViewIds.infoLabel, the same id DetailScreenBinding uses for its footer field.
     */
    public final TextView tag;
    public final TextView website;
    /**
     * Declared last but passed first to the constructor; it is the view given to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Takes the views in a different order from the lookups in bind, and most share the TextView
     * type, so match arguments by name when changing the call.
     */
    private ProfileHeaderBinding(ConstraintLayout rootView, ImageView icon, ImageView cover, ImageView photo,
                                 Group group, View bottomDivider, TextView address, TextView bio, Barrier barrier,
                                 TextView email, TextView hint, TextView joined, TextView location, TextView name,
                                 View overlay, TextView phone, TextView tag, TextView website) {
        this.rootView = rootView;
        this.icon = icon;
        this.cover = cover;
        this.photo = photo;
        this.group = group;
        this.bottomDivider = bottomDivider;
        this.address = address;
        this.bio = bio;
        this.barrier = barrier;
        this.email = email;
        this.hint = hint;
        this.joined = joined;
        this.location = location;
        this.name = name;
        this.overlay = overlay;
        this.phone = phone;
        this.tag = tag;
        this.website = website;
    }

    /**
     * Searches icon, overlay, group, photo, name, email, phone, address, barrier, bio, website,
     * location, joined, cover, tag, hint and bottom divider, in that order. For instance, a layout
     * lacking the bio view fails after nine successful lookups, with id equal to
     * ViewIds.profileBio.
     */
    public static ProfileHeaderBinding bind(View view) {
        int id;
        ImageView icon = ViewBindings.findChildViewById(view, (id = ViewIds.profileIcon));
        if (icon != null) {
            id = ViewIds.profileOverlay;
            View overlay = ViewBindings.findChildViewById(view, id);
            if (overlay != null) {
                id = ViewIds.profileGroup;
                Group group = ViewBindings.findChildViewById(view, id);
                if (group != null) {
                    id = ViewIds.profilePhoto;
                    ImageView photo = ViewBindings.findChildViewById(view, id);
                    if (photo != null) {
                        id = ViewIds.profileName;
                        TextView name = ViewBindings.findChildViewById(view, id);
                        if (name != null) {
                            id = ViewIds.profileEmail;
                            TextView email = ViewBindings.findChildViewById(view, id);
                            if (email != null) {
                                id = ViewIds.profilePhone;
                                TextView phone = ViewBindings.findChildViewById(view, id);
                                if (phone != null) {
                                    id = ViewIds.profileAddress;
                                    TextView address = ViewBindings.findChildViewById(view, id);
                                    if (address != null) {
                                        id = ViewIds.profileBarrier;
                                        Barrier barrier = ViewBindings.findChildViewById(view, id);
                                        if (barrier != null) {
                                            id = ViewIds.profileBio;
                                            TextView bio = ViewBindings.findChildViewById(view, id);
                                            if (bio != null) {
                                                id = ViewIds.profileWebsite;
                                                TextView website = ViewBindings.findChildViewById(view, id);
                                                if (website != null) {
                                                    id = ViewIds.profileLocation;
                                                    TextView location = ViewBindings.findChildViewById(view, id);
                                                    if (location != null) {
                                                        id = ViewIds.profileJoined;
                                                        TextView joined = ViewBindings.findChildViewById(view, id);
                                                        if (joined != null) {
                                                            id = ViewIds.profileCover;
                                                            ImageView cover = ViewBindings.findChildViewById(view, id);
                                                            if (cover != null) {
                                                                id = ViewIds.infoLabel;
                                                                TextView tag = ViewBindings.findChildViewById(view, id);
                                                                if (tag != null) {
                                                                    id = ViewIds.profileHint;
                                                                    TextView hint = ViewBindings.findChildViewById(view, id);
                                                                    if (hint != null) {
                                                                        id = ViewIds.profileBottomDivider;
                                                                        // The local is named divider, but it fills the
                                                                        // bottomDivider field through the constructor.
                                                                        View divider = ViewBindings.findChildViewById(view, id);
                                                                        if (divider != null) {
                                                                            // The root cast runs last, after all seventeen
                                                                            // children are confirmed.
                                                                            return new ProfileHeaderBinding((ConstraintLayout) view, icon, cover, photo,
                                                                                    group, divider, address, bio, barrier,
                                                                                    email, hint, joined, location, name,
                                                                                    overlay, phone, tag, website);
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
        // Reached on the first null lookup; id names that lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent only provides layout parameters unless attachToParent is true, in which case it must
     * be non-null; binding happens after the optional attachment.
     */
    public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.profileHeader, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the root received by bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
