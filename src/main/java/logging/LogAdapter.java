/*
 * Adapts a logger to an event queue. Each of the five boolean queries b, d, g, i and n answers
 * true, and every call to w packs its arguments into a LogEvent and appends it to the queue given
 * at construction. The adapter never reads or drains that queue.
 */
package logging;

import java.util.Queue;

import rq.g_2;

import logging.b_2;

import tq.d_2;
import tq.j_2;

public class LogAdapter extends d_2 {

    String name;
    j_2 logger;
    Queue entries;

    public LogAdapter(j_2 logger, Queue queue) {
        this.logger = logger;
        // The name is read once here, so w stamps each event with it without asking the logger
        // again.
        name = logger.getName();
        this.entries = queue;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean i() {
        return true;
    }

    @Override
    public boolean n() {
        return true;
    }

    @Override
    protected void w(b_2 level, g_2 marker, String message, Object[] arguments, Throwable throwable) {
        LogEvent event = new LogEvent();
        // The timestamp and thread name are taken at the moment w runs, so they describe the
        // caller's thread and time rather than when the queue is consumed.
        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(logger);
        event.setLoggerName(name);
        // Skipping a null marker leaves the event's marker list unallocated for unmarked calls.
        if (marker != null) {
            event.addMarker(marker);
        }
        event.setMessage(message);
        event.setThreadName(Thread.currentThread().getName());
        event.setArguments(arguments);
        event.setThrowable(throwable);
        // The event is added only after every field is set, so a consumer of the queue never sees
        // a half-filled event.
        entries.add(event);
    }
}
