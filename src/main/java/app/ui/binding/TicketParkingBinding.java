/*
 * Gives typed access to the views of the parking ticket page layout. inflate builds the layout
 * from LayoutIds.ticketParking and passes its root to bind. bind looks up each child by its
 * ViewIds entry through find and stores the results in final fields. A caller that already has an
 * inflated view calls bind directly. bind casts the root to LinearLayout, which getRoot returns,
 * so a root of another type throws ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;
import com.valraro.ajax.ui.xml.shared.QrCodeImageView;

/**
 * View binding for a parking ticket's page.
 */
public final class TicketParkingBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView gateView;

    @NonNull
    public final TextView addressView;

    @NonNull
    public final TextView postalCodeView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView venueView;

    @NonNull
    public final TextView rowView;

    @NonNull
    public final TextView sectionView;

    @NonNull
    public final TextView seatView;

    /**
     * Typed as the custom QrCodeImageView, so callers use its own methods without a cast.
     */
    @NonNull
    public final QrCodeImageView ticketParkingPageQrView;

    /**
     * Typed as a plain View, so any view type with this id satisfies the lookup.
     */
    @NonNull
    public final View ticketParkingShare;

    @NonNull
    public final TextView directionsButton;

    /**
     * Private, so instances come only from bind or inflate, after every child has been found
     * non-null.
     */
    private TicketParkingBinding(@NonNull LinearLayout rootView,
                                 @NonNull TextView titleView,
                                 @NonNull TextView gateView,
                                 @NonNull TextView addressView,
                                 @NonNull TextView postalCodeView,
                                 @NonNull TextView dateView,
                                 @NonNull TextView timeView,
                                 @NonNull TextView venueView,
                                 @NonNull TextView rowView,
                                 @NonNull TextView sectionView,
                                 @NonNull TextView seatView,
                                 @NonNull QrCodeImageView ticketParkingPageQrView,
                                 @NonNull View ticketParkingShare,
                                 @NonNull TextView directionsButton) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.gateView = gateView;
        this.addressView = addressView;
        this.postalCodeView = postalCodeView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.venueView = venueView;
        this.rowView = rowView;
        this.sectionView = sectionView;
        this.seatView = seatView;
        this.ticketParkingPageQrView = ticketParkingPageQrView;
        this.ticketParkingShare = ticketParkingShare;
        this.directionsButton = directionsButton;
    }

    /**
     * Looks up each required child in field order; a missing one throws NullPointerException naming its id.
     */
    @NonNull
    public static TicketParkingBinding bind(@NonNull View view) {
        // A failed lookup throws at once, before later ids are tried, so the exception names only
        // the first missing view.
        TextView titleView = find(view, ViewIds.ticketParkingTitle);
        TextView gateView = find(view, ViewIds.ticketParkingGate);
        TextView addressView = find(view, ViewIds.ticketParkingAddress);
        TextView postalCodeView = find(view, ViewIds.ticketParkingPostalCode);
        TextView dateView = find(view, ViewIds.ticketParkingDate);
        TextView timeView = find(view, ViewIds.ticketParkingTime);
        TextView venueView = find(view, ViewIds.ticketParkingVenue);
        TextView rowView = find(view, ViewIds.ticketParkingRow);
        TextView sectionView = find(view, ViewIds.ticketParkingSection);
        TextView seatView = find(view, ViewIds.ticketParkingSeat);
        QrCodeImageView ticketParkingPageQrView = find(view, ViewIds.ticketParkingQr);
        View ticketParkingShare = find(view, ViewIds.ticketParkingShare);
        TextView directionsButton = find(view, ViewIds.ticketParkingDirections);
        // The cast assumes the root is a LinearLayout; the child lookups above do not check this.
        return new TicketParkingBinding((LinearLayout) view, titleView, gateView, addressView, postalCodeView, dateView, timeView, venueView, rowView, sectionView, seatView, ticketParkingPageQrView, ticketParkingShare, directionsButton);
    }

    /**
     * Inflates the parking layout and binds it. With attachToParent true, the root is added to
     * parent, which must then be non-null.
     */
    @NonNull
    public static TicketParkingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, so bind gets the LinearLayout
        // rather than the parent, while parent still supplies layout params.
        View root = inflater.inflate(LayoutIds.ticketParking, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Searches the descendants of view, not view itself, through ViewBindings.findChildViewById. A
     * miss becomes a NullPointerException naming the id's resource.
     */
    private static <T extends View> T find(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            // getResourceName turns the int id into a readable resource name for the message.
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }
        return found;
    }
}
