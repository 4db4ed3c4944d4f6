// Stand-in for the LiveChat in-app chat SDK (see ChatWindowConfiguration.kt): the one event of the chat window's
// listener that the app handles, the window shown or hidden.
package com.livechatinc.inappchat

interface ChatWindowEventsListener {
    fun onChatWindowVisibilityChanged(visible: Boolean)
}
