package ui.attach

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ancestors
import androidx.core.view.allViews
import androidx.core.view.children
import com.valraro.ajax.R

/**
 * Subscribe to a view detach event.
 */
fun View.addDetachListener(listener: AttachListener) {
    getOrCreateHolder().addListener(listener)
}

/**
 * Notify the detach listeners of this view and all its descendants.
 */
fun View.dispatchDetachRecursive() {
    // allViews yields this view first and parents before children, so outer listeners run before
    // inner ones. Views without a holder get an empty one.
    allViews.forEach { it.getOrCreateHolder().notifyDetach() }
}

/**
 * Notify the detach listeners of the children of this group.
 */
fun ViewGroup.dispatchDetachChildren() {
    // Only direct children are notified, not the group itself or deeper descendants.
    children.forEach { it.getOrCreateHolder().notifyDetach() }
}

/**
 * Returns if view is attached.
 */
val View.isAttached: Boolean get() = getTag(attachedTagKey) as? Boolean ?: false

/**
 * Returns true if any of the parents of this view is attached.
 */
fun View.hasAttachedAncestor(): Boolean = ancestors.any {
    // ancestors yields ViewParent values, and the topmost may not be a View.
    it is View && it.isAttached
}

/**
 * Unsubscribe from a view detach event.
 */
fun View.removeDetachListener(listener: AttachListener) {
    getOrCreateHolder().removeListener(listener)
}

/**
 * Mark view as attached or not attached.
 */
fun View.setAttached(attached: Boolean) {
    setTag(attachedTagKey, attached)
}

private val listenerTagKey = R.id.attach_listener_tag
private val attachedTagKey = R.id.attach_attached_tag

private fun View.getOrCreateHolder(): AttachListenerHolder {
    // Any other object stored under this key makes the cast throw.
    return getTag(listenerTagKey) as AttachListenerHolder?
        ?: AttachListenerHolder().also { setTag(listenerTagKey, it) }
}
