package telemetry;

import com.microsoft.identity.common.java.telemetry.observers.ITelemetryDefaultObserver;

import java.util.List;

/**
 * Forwards a list of telemetry events, passed as an untyped object, to the observer.
 */
public abstract class ListObserverDispatch {
    /**
     * Unchecked cast: a non-List event throws ClassCastException before the observer sees it.
     */
    public static void dispatchList(ITelemetryDefaultObserver observer, Object event) {
        observer.onReceived((List) event);
    }
}
