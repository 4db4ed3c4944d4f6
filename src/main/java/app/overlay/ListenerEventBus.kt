package app.overlay

import eventbus.EventBus
import eventbus.EventBusClient
import events.EmbargoEventType

/**
 * Listeners subscribed or unsubscribed while an event is being dispatched
 * are added or removed once the outermost dispatch has finished.
 */
public class ListenerEventBus : EventBus {
    private val listeners: MutableList<EventBusClient> = ArrayList<EventBusClient>()
    private val pendingAdds: MutableList<EventBusClient> = ArrayList<EventBusClient>()
    private val pendingRemoves: MutableList<EventBusClient> = ArrayList<EventBusClient>()
    /**
     * Greater than zero while any post is running, including posts made from inside onEvent.
     */
    private var dispatchDepth                          = 0
    override fun subscribe(listener: EventBusClient) {
        // Changing the list while the loop iterates it would throw
        // ConcurrentModificationException, so changes wait.
        if (dispatchDepth > 0) {
            pendingAdds.add(listener)
        } else {
            this.listeners.add(listener)
        }
    }

    override fun unsubscribe(listener: EventBusClient) {
        if (this.dispatchDepth > 0) {
            this.pendingAdds.remove(listener)
            this.pendingRemoves.add(listener)
        } else {
            this.listeners.remove(listener)
        }
    }
    override fun post(eventType: EmbargoEventType) {
        this.dispatchDepth++
        for (listener in this.listeners) {
            listener.onEvent(eventType, null)
        }
        this.dispatchDepth--
        if (this.dispatchDepth <= 0) {
            // Removes run before adds, and an unsubscribe drops a pending subscribe, so the
            // last request made for a listener in one dispatch decides whether it stays.
            this.listeners.removeAll(pendingRemoves)
            pendingRemoves.clear()
            this.listeners.addAll(pendingAdds)
            pendingAdds.clear()
        }
    }

    override fun postWithData(eventType: EmbargoEventType, data: Map<String, Any>) {
        this.dispatchDepth++
        for (listener in this.listeners) {
            listener.onEvent(eventType, data)
        }
        this.dispatchDepth--
        if (this.dispatchDepth <= 0) {
            this.listeners.removeAll(pendingRemoves)
            pendingRemoves.clear()
            this.listeners.addAll(pendingAdds)
            pendingAdds.clear()
        }
    }

    fun clearListeners() {
        this.pendingRemoves.clear()
        this.pendingAdds.clear()
        this.listeners.clear()
    }
}
