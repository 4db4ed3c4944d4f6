/*
 * Defines a closed set of user actions, each subclass fixing its own type string.
 */
package app.banner.source

sealed class WeldeVexAction(open val type: String) {
    data class Click(val decisionId: String) : WeldeVexAction("CLICK")
    data class SlotClick(val slotId: String) : WeldeVexAction("SLOT_CLICK")
}
