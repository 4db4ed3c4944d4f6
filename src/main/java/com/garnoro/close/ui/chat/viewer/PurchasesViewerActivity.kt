/*
 * Purchases viewer host that runs at full window brightness, seeds a PurchasesViewerFragment from
 * the intent on first creation, and applies ViewerTransitions animations on back press.
 */
package com.garnoro.close.ui.chat.viewer

import android.os.Bundle
import base.BackPressBaseActivity
import fragments.PurchasesViewerFragment
import resources.ViewerContainerId
import resources.ViewerLayouts
import resources.ViewerTransitions

class PurchasesViewerActivity : BackPressBaseActivity() {

    /**
     * The pending transition is set before super.onBackPressed runs; the suppression covers the
     * deprecated call.
     */
    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        overridePendingTransition(ViewerTransitions.enter, ViewerTransitions.exit)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ViewerLayouts.PURCHASES_VIEWER)
        // 1F is the top of the 0 to 1 brightness range for this window.
        window.attributes.screenBrightness = 1F

        if (savedInstanceState == null) {
            val chatMessageUUID = intent.getStringExtra("com.garnoro.close.CHAT_MESSAGE_UUID")
            val chatId = intent.getLongExtra("com.garnoro.close.CHAT_ID", 0)
            // A missing start position means position 0; the UUID is stored under
            // ARGS_KEY_MESSAGE_UUID, not the chat-message key the image viewer uses.
            val startPosition = intent.getIntExtra("com.garnoro.close.PURCHASED_ITEM_TICKET_POSITION", 0)
            val fragment = PurchasesViewerFragment().apply {
                arguments = Bundle().apply {
                    putLong("ARGS_KEY_CHAT_ID", chatId)
                    putString("ARGS_KEY_MESSAGE_UUID", chatMessageUUID)
                    putInt("ARGS_KEY_START_POSITION", startPosition)
                }
            }
            // No fragment is added while canCommitFragment is false.
            if (canCommitFragment) {
                supportFragmentManager.beginTransaction().apply {
                    q(ViewerContainerId.CONTAINER, fragment)
                    h()
                }
            }
        }
    }

}
