package ui.attach

/**
 * Works with a List (not a Set) to keep the listeners in the order they were added.
 */
internal class AttachListenerHolder {
    private val listeners = mutableListOf<AttachListener>()

    fun addListener(listener: AttachListener) {
        listeners.add(listener)
    }

    /**
     * Invoke listeners in LIFO order.
     */
    fun notifyDetach() {
        // Walking indices from the end lets a listener remove itself during onDetach without
        // skipping others.
        listeners.indices.reversed().forEach { listeners[it].onDetach() }
    }

    fun removeListener(listener: AttachListener) {
        listeners.remove(listener)
    }
}
