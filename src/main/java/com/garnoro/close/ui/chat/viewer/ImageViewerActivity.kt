/*
 * Image viewer host that, on first creation, copies the chat ID, message UUID, queue item ID and
 * sticky flag from the launching intent into an ImageViewerFragment and puts it in the viewer
 * container.
 */
package com.garnoro.close.ui.chat.viewer

import android.os.Bundle
import base.MediaViewerBaseActivity
import fragments.ImageViewerFragment
import resources.ViewerContainerId
import resources.ViewerLayouts

class ImageViewerActivity : MediaViewerBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ViewerLayouts.IMAGE_VIEWER)

        // Only on a fresh start; after recreation the fragment manager restores the earlier
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            val chatMessageUUID = intent.getStringExtra("com.garnoro.close.CHAT_MESSAGE_UUID")
            // Missing numeric extras fall back to 0, and a missing sticky flag to false.
            val queueItemId = intent.getLongExtra("com.garnoro.close.QUEUE_ITEM_ID", 0)
            val chatId = intent.getLongExtra("com.garnoro.close.CHAT_ID", 0)
            val sticky = intent.getBooleanExtra("com.garnoro.close.CHAT_MESSAGE_STICKY", false)
            val fragment = ImageViewerFragment().apply {
                arguments = Bundle().apply {
                    putLong("ARGS_KEY_CHAT_ID", chatId)
                    putString("ARGS_KEY_CHAT_MESSAGE_UUID", chatMessageUUID)
                    putLong("ARGS_KEY_QUEUE_ITEM_ID", queueItemId)
                    putBoolean("ARGS_KEY_STICKY", sticky)
                }
            }
            // canCommitFragment comes from MediaViewerBaseActivity; when it is false no
            // transaction is begun and the container stays empty.
            if (canCommitFragment) {
                supportFragmentManager.beginTransaction().apply {
                    q(ViewerContainerId.CONTAINER, fragment)
                    h()
                }
            }
        }
    }

}
