package app.events;

import eventing.Event;

import java.util.Map;

/**
 * Runnable handed to one subscriber's executor; it delivers to that entry through
 * EventBus.deliver.
 */
public final class DispatchTask implements Runnable {
    public final Map.Entry entry;

    public DispatchTask(Map.Entry entry, Event event) {
        this.entry = entry;
    }

    @Override
    public final void run() {
        EventBus.deliver(entry, null);
    }
}
