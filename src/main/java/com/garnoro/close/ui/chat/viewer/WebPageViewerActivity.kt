/*
 * Web page viewer host that gives a WebPageViewerFragment the intent's URL on first creation and
 * applies ViewerTransitions animations on back press.
 */
package com.garnoro.close.ui.chat.viewer

import android.os.Bundle
import base.BackPressBaseActivity
import fragments.WebPageViewerFragment
import resources.ViewerContainerId
import resources.ViewerLayouts
import resources.ViewerTransitions

class WebPageViewerActivity : BackPressBaseActivity() {

    /**
     * The transition is set before super.onBackPressed hands the press to BackPressBaseActivity;
     * the suppression is for the deprecated call.
     */
    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        overridePendingTransition(ViewerTransitions.enter, ViewerTransitions.exit)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ViewerLayouts.WEB_PAGE_VIEWER)

        if (savedInstanceState == null) {
            val url = intent.getStringExtra("com.garnoro.close.WEB_PAGE_URL")
            val fragment = WebPageViewerFragment().apply {
                arguments = Bundle().apply {
                    // orEmpty turns a missing URL into an empty string, so the fragment never
                    // receives a null URL argument.
                    putString("ARGS_KEY_URL", url.orEmpty())
                }
            }
            // Without canCommitFragment the fragment is not added and the container stays empty.
            if (canCommitFragment) {
                supportFragmentManager.beginTransaction().apply {
                    q(ViewerContainerId.CONTAINER, fragment)
                    h()
                }
            }
        }
    }

}
