/*
 * Video viewer host that passes the intent's video URL and chat ID to a VideoViewerFragment on
 * first creation and adds it to the viewer container when canCommitFragment allows.
 */
package com.garnoro.close.ui.chat.viewer

import android.os.Bundle
import base.MediaViewerBaseActivity
import fragments.VideoViewerFragment
import resources.ViewerContainerId
import resources.ViewerLayouts

class VideoViewerActivity : MediaViewerBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ViewerLayouts.VIDEO_VIEWER)

        if (savedInstanceState == null) {
            // The URL is passed as read, so a missing extra reaches the fragment's bundle as null.
            val url = intent.getStringExtra("com.garnoro.close.VIDEO_URL")
            // Defaults to -1L here, not 0 as in the image viewer, when no chat ID extra is
            // present.
            val chatId = intent.getLongExtra("com.garnoro.close.CHAT_ID", -1L)
            val arg = Bundle().apply {
                putString("ARGS_KEY_URL", url)
                putLong("ARGS_KEY_CHAT_ID", chatId)
            }
            val fragment = VideoViewerFragment().apply { arguments = arg }
            if (canCommitFragment) {
                supportFragmentManager.beginTransaction().apply {
                    q(ViewerContainerId.CONTAINER, fragment)
                    h()
                }
            }
        }
    }

}
