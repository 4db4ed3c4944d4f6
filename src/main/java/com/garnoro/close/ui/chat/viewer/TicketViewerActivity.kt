/*
 * Ticket viewer host that shows a TicketViewerFragment at full brightness with the status bar
 * hidden, passing on the intent's UUID, chat ID and selected item under the same ARGS_ key names.
 */
package com.garnoro.close.ui.chat.viewer

import android.os.Bundle
import android.view.View
import base.WindowFocusBaseActivity
import fragments.TicketViewerFragment
import resources.ViewerContainerId
import resources.ViewerLayouts

class TicketViewerActivity : WindowFocusBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ViewerLayouts.TICKET_VIEWER)
        window.attributes.screenBrightness = 1F

        if (savedInstanceState == null) {
            // A missing UUID is passed on as an empty string rather than null.
            val chatMessageUUID = intent.getStringExtra("ARGS_CHAT_MESSAGE_UUID")
                ?: ""
            val chatId = intent.getLongExtra("ARGS_CHAT_ID", 0)
            // Without the extra the selected item is DEFAULT_VIEWER_TYPE, which is 0.
            val selectedItem = intent.getIntExtra("ARGS_SELECTED_ITEM", DEFAULT_VIEWER_TYPE)
            val fragment = TicketViewerFragment().apply {
                arguments = Bundle().apply {
                    putString("ARGS_CHAT_MESSAGE_UUID", chatMessageUUID)
                    putLong("ARGS_CHAT_ID", chatId)
                    putInt("ARGS_SELECTED_ITEM", selectedItem)
                }
            }
            // No canCommitFragment guard here; the transaction is built and finished in one chain.
            supportFragmentManager.beginTransaction()
                .q(ViewerContainerId.CONTAINER, fragment)
                .h()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Assignment replaces every other system UI flag with FULLSCREEN alone, and repeating
            // it on each focus gain hides the status bar again whenever the window gets focus
            // back.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    companion object {
        const val DEFAULT_VIEWER_TYPE = 0
    }

}
