/*
 * ChatFragment subclass that changes only its inflation theme and adds a factory packing the
 * chat's settings into the arguments bundle under fixed string keys.
 */
package com.garvizo.close.channel.sdk

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.garnoro.close.R
import com.garnoro.close.ui.chat.ChatFragment

/**
 * Chat fragment for a single channel, inflated with its own theme.
 *
 * Use [createInstance] to build it; the chat header and the info space back button are
 * always hidden.
 */
open class ChannelFragment : ChatFragment() {
    /**
     * Cloning the inflater onto a ContextThemeWrapper over the activity makes this fragment's
     * views resolve against ChannelFragmentTheme, leaving the activity's theme untouched.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).cloneInContext(
            ContextThemeWrapper(
                activity,
                R.style.ChannelFragmentTheme
            )
        )

    companion object {
        private const val TAG = "ChannelFragment"

        fun createInstance(
            chatId: Long?,
            shouldGoToInfoSpace: Boolean? = null,
            showBackgroundColor: Int? = null,
            showTextColor: Int? = null
        ) = ChannelFragment().apply {
            val bundle = Bundle()
            // A null chatId is stored as 0, so createInstance(null) yields ARGS_KEY_CHAT_ID = 0.
            bundle.putLong("ARGS_KEY_CHAT_ID", chatId ?: 0L)
            // Each optional value is written only when given, so an omitted one is missing from
            // the bundle rather than false or 0.
            if (shouldGoToInfoSpace != null) {
                bundle.putBoolean("ARGS_KEY_SHOULD_GO_TO_INFO_SPACE", shouldGoToInfoSpace)
            }
            if (showBackgroundColor != null) {
                bundle.putInt("ARGS_SHOW_BACKGROUND_COLOR", showBackgroundColor)
            }
            if (showTextColor != null) {
                bundle.putInt("ARGS_SHOW_TEXT_COLOR", showTextColor)
            }
            bundle.putBoolean("ARGS_DISPLAY_CHAT_HEADER", false)
            bundle.putBoolean("ARGS_DISPLAY_INFO_SPACE_BACK_BUTTON", false)
            arguments = bundle
        }
    }
}
