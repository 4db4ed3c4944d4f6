/*
 * Routes events to handlers registered per event class, each handler with its own executor. Until
 * drainPendingQueue runs, posted events are buffered. Draining sets the buffer to null and replays
 * the buffered events, and from then on post skips buffering and hands a DispatchTask for each
 * matching entry to that entry's executor. Registration and the buffer switch both synchronize on
 * the bus.
 */
package app.events;

import eventing.Event;
import eventing.EventHandler;
import eventing.EventRegistrar;
import eventing.ExecutorEventRegistrar;

import androidx.appcompat.app.F_2;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;

class EventBus implements ExecutorEventRegistrar, EventRegistrar {

    private final Executor executor;
    /**
     * For each event class, a concurrent map from handler to executor. Registering the same
     * handler again for a class replaces its executor.
     */
    private final Map<Class<?>, ConcurrentHashMap<EventHandler, Executor>> subscribers = new HashMap();
    /**
     * Non-null while events are still being buffered, and null after the one-time drain.
     */
    private Queue<Object> pendingQueue = new ArrayDeque();

    public static void deliver(Map.Entry entry, Event event) {
        ((EventHandler) entry.getKey()).handle(event);
    }

    EventBus(Executor executor2) {
        this.executor = executor2;
    }

    @Override
    public synchronized void register(Class cls, Executor executor2, EventHandler eventHandler) {
        Preconditions.checkNotNull(cls);
        Preconditions.checkNotNull(eventHandler);
        Preconditions.checkNotNull(executor2);
        // Creates the handler map for a class on its first registration.
        if (!this.subscribers.containsKey(cls)) {
            this.subscribers.put(cls, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.subscribers.get(cls)).put(eventHandler, executor2);
    }

    @Override
    public void register(Class cls, EventHandler eventHandler) {
        // Falls back to the executor given to the constructor.
        register(cls, this.executor, eventHandler);
    }

    void drainPendingQueue() {
        Collection queue = null;
        synchronized (this) {
            // A later call finds null and does nothing, so buffered events are replayed only once.
            if (this.pendingQueue != null) {
                queue = this.pendingQueue;
                this.pendingQueue = null;
            }
        }
        if (queue != null) {
            // Replayed outside the lock, and since the buffer is already null, post takes the
            // dispatch path instead of re-queueing.
            for (Object pending : queue) {
                F_2.a(pending);
                post((Event) pending);
            }
        }
    }

    public void post(final Event event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            // Checked under the lock so an event cannot be queued after a drain has taken the
            // buffer.
            if (this.pendingQueue != null) {
                this.pendingQueue.add(event);
                return;
            }
        }
        for (Map.Entry<EventHandler, Executor> entry : findSubscribers(event)) {
            ((Executor) entry.getValue()).execute(new DispatchTask(entry, event));
        }
    }

    private synchronized Set<Map.Entry<EventHandler, Executor>> findSubscribers(Event event) {
        throw null;
    }
}
