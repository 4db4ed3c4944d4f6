package chatevents

import com.livechatinc.inappchat.ChatWindowEventsListener

/**
 * The chat window's events listener with every event ignored: a caller overrides only the events it handles.
 */
open class ChatWindowEventsAdapter : ChatWindowEventsListener {
    override fun onChatWindowVisibilityChanged(visible: Boolean) {}
}
