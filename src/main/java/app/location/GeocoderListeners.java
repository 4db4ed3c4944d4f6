package app.location;

abstract public class GeocoderListeners {
    /**
     * A null argument passes through unchanged; any other non-listener object throws
     * ClassCastException.
     */
    public static android.location.Geocoder.GeocodeListener asGeocodeListener(Object l) {
        return (android.location.Geocoder.GeocodeListener) l;
    }
}
