package app.events;

import eventing.Event;

import java.util.Map;

/**
 * Runnable that hands one event to the handler in one subscriber entry through EventBus.deliver.
 * It lets that entry's executor choose the thread that does the handling.
 */
public final class DispatchTask implements Runnable {
    public final Map.Entry entry;
    private final Event event;

    public DispatchTask(Map.Entry entry, Event event) {
        this.entry = entry;
        this.event = event;
    }

    @Override
    public final void run() {
        EventBus.deliver(entry, event);
    }
}
