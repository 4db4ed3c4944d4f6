/*
 * Wraps a lambda as a back-press callback that starts enabled. Attaching first detaches, so
 * repeated attach calls never register it twice.
 */
package app.player.events

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

class BackPressCallback(
    private val onBackPressed: () -> Unit
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        onBackPressed.invoke()
    }

    fun attachTo(activity: AppCompatActivity) {
        detach()
        activity.onBackPressedDispatcher.addCallback(this)
    }

    fun detach() {
        remove()
    }
}
