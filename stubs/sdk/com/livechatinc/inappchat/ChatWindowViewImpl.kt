// Stand-in for the LiveChat in-app chat SDK (see ChatWindowConfiguration.kt). The SDK's chat window is a web view
// that opens the LiveChat chat of the configured licence and group for the visitor; this stand-in talks to no
// server and shows the configuration it was set up with: licence/group, the visitor's name and e-mail. Showing
// and hiding the window tell the events listener, as the SDK does.
package com.livechatinc.inappchat

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

class ChatWindowViewImpl(context: Context) : FrameLayout(context) {
    private val chatText = TextView(context).also { addView(it) }
    private var eventsListener: ChatWindowEventsListener? = null

    fun init(config: ChatWindowConfiguration) {
        chatText.text = listOfNotNull("LiveChat ${config.licenceNumber}/${config.groupId}", config.visitorName, config.visitorEmail)
            .joinToString("\n")
    }

    fun setEventsListener(eventsListener: ChatWindowEventsListener) {
        this.eventsListener = eventsListener
    }

    fun showChatWindow() {
        visibility = VISIBLE
        eventsListener?.onChatWindowVisibilityChanged(true)
    }

    fun hideChatWindow() {
        visibility = GONE
        eventsListener?.onChatWindowVisibilityChanged(false)
    }
}
