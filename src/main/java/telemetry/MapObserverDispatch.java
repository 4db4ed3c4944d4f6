package telemetry;

import com.microsoft.identity.common.java.telemetry.observers.ITelemetryAggregatedObserver;

import java.util.Map;

/**
 * Forwards an aggregated telemetry event, passed as an untyped object, to the observer.
 */
public abstract class MapObserverDispatch {
    /**
     * Unchecked cast: a non-Map event throws ClassCastException before the observer sees it.
     */
    public static void dispatchMap(ITelemetryAggregatedObserver observer, Object event) {
        observer.onReceived((Map) event);
    }
}
