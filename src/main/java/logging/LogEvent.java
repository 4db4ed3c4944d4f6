package logging;

import java.util.ArrayList;
import java.util.List;

import rq.g_2;

import logging.b_2;
import logging.c_2;

import tq.j_2;

/**
 * A mutable event record. Setters store references directly; for example, the arguments array is
 * not copied.
 */
public class LogEvent implements c_2 {

    /**
     * The timestamp of this event.
     */
    long timestamp;

    /**
     * The current thread name.
     */
    String threadName;

    /**
     * The name of the logger.
     */
    String loggerName;
    /**
     * The logger that produced the event, stored alongside loggerName.
     */
    j_2 logger;

    /**
     * The arguments of the message.
     */
    Object[] arguments;

    /**
     * The message included in this event.
     */
    String message;

    /**
     * Level of this event.
     */
    b_2 level;

    /**
     * The throwable of this event, if any.
     */
    Throwable throwable;

    /**
     * The markers associated with this event. May contain multiple markers or no markers at all.
     */
    List markers;

    /**
     * Null markers are ignored. The list is created lazily, so markers stays null until a marker
     * is added.
     */
    public void addMarker(g_2 marker) {
        if (marker == null) {
            return;
        }
        if (this.markers == null) {
            // Small initial capacity, since events usually carry at most one or two markers.
            this.markers = new ArrayList(2);
        }
        this.markers.add(marker);
    }

    /**
     * Only level and logger have getters; the other fields are read by code in this package.
     */
    public b_2 getLevel() {
        return level;
    }

    public j_2 getLogger() {
        return logger;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(b_2 level) {
        this.level = level;
    }

    public void setLogger(j_2 logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
