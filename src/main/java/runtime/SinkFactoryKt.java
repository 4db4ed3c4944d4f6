/*
 * Returns a new EnabledSink or DisabledSink, chosen by the enabled flag.
 */
package runtime;

public abstract class SinkFactoryKt {

    public static final Sink createSink(boolean enabled) {
        if (enabled) {
            return new EnabledSink();
        }
        return new DisabledSink();
    }
}
