/*
 * Custom RelativeLayout that inflates the chat users info layout into itself at construction and
 * exposes settable ChatData, ChatUsersDisplay, callback and ChatTracker properties, all starting
 * out null.
 */
package com.garnoro.close.ui.chat.settings

import analytics.ChatTracker
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import callbacks.ShareChatLinkCallback
import callbacks.UserSelectedCallback
import databinding.ChatUsersInfoBinding
import model.ChatData
import model.ChatUsersDisplay

class ChatUsersInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var binding = ChatUsersInfoBinding.inflate(LayoutInflater.from(context), this)

    var chat: ChatData? = null
    var show: ChatUsersDisplay? = null

    // Callbacks are accepted but not retained by this view.
    var onUserSelectedCallback: UserSelectedCallback?
        get() = null
        set(value) {}
    var onShareChatLinkCallback: ShareChatLinkCallback?
        get() = null
        set(value) {}
    var tracker: ChatTracker? = null
    private var initializedViewMap = HashMap<String, ChatUserInfoView>()

}
