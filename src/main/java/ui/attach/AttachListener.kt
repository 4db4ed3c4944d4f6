package ui.attach

/**
 * Listen for detach events.
 */
fun interface AttachListener {
    /**
     * Listeners are not removed after firing, so this runs on every dispatch until removed.
     */
    fun onDetach()
}
