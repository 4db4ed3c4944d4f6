/*
 * Hosts a single ChatFragment and moves launch data from the intent into it. onCreate sets the
 * layout and, on a fresh start only, copies the intent extras into the fragment's argument bundle
 * and adds the fragment under CHAT_FRAGMENT_TAG. Later intents arrive through onNewIntent, which
 * parses a chat id and hands it to the same fragment's handlePushNotificationRedirect. It finds
 * the fragment through the chatFragment field, or through the tag when the field is null. Activity
 * results with request code 11, and the animations of activities started from here, are also
 * handled.
 */
package com.garnoro.close.ui.chat

import android.content.Intent
import android.os.Bundle
import base.BackPressBaseActivity
import com.garnoro.close.utils.LogForCrashlyticsException
import helpers.shouldGoToInfoSpace
import notifications.NotificationSource
import res.ViewerContainerId
import res.ViewerLayouts
import res.ViewerTransitions

class ChatActivity : BackPressBaseActivity() {

    var chatFragment: ChatFragment? = null

    /**
     * Request code 11 goes only to the object returned by l0 for the ChatMessageDetailFragment
     * tag, and super is skipped. If l0 returns null, that result is dropped. Every other code
     * takes the normal path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 11) {
            supportFragmentManager.l0("ChatMessageDetailFragment")?.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast turns a missing or non-Int extra into null, and setupList then leaves the
        // color out of the fragment's arguments.
        val showBackgroundColor = intent.extras?.get("com.garnoro.close.SHOW_BACKGROUND_COLOR") as? Int
        // The layout is set before setupList because the fragment is placed into
        // chat_fragment_container, which this layout provides.
        setContentView(ViewerLayouts.activity_chat)
        setupList(savedInstanceState, showBackgroundColor)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // chat_id may arrive as a Long or a String. For example, "42" parses to 42, while "abc" or
        // any other type gives null.
        val chatId = intent.extras?.get("chat_id")
        val redirectFromPushNotification = intent.extras?.get("notification_source") as? NotificationSource
        val shouldGoToInfoSpace = intent.shouldGoToInfoSpace()
        val chatIdLong = when (chatId) {
            is Long -> chatId
            is String -> chatId.toLongOrNull()
            else -> null
        }
        // When no source is given, SERVER_OUTSIDE is passed to the fragment in its place.
        val redirectFromPushNotificationExist = redirectFromPushNotification ?: NotificationSource.SERVER_OUTSIDE

        // Only positive ids are forwarded, so 0, negative and unparsable ids all take the else
        // branch. If neither the field nor the tag yields a ChatFragment, the intent is ignored.
        if (chatIdLong != null && chatIdLong > 0) {
            (chatFragment ?: supportFragmentManager.l0("CHAT_FRAGMENT_TAG") as? ChatFragment)?.handlePushNotificationRedirect(chatIdLong, redirectFromPushNotificationExist, shouldGoToInfoSpace)
        } else {
            // The exception is created but not reported anywhere
            LogForCrashlyticsException("Chat Activity on new intent without chatId", null)
        }
    }

    /**
     * Runs only on a fresh start. After recreation the fragment manager restores the fragment, and
     * chatFragment stays null, which is why onNewIntent falls back to the tag.
     */
    private fun setupList(savedInstanceState: Bundle?, showBackgroundColor: Int?) {
        if (savedInstanceState == null) {
            if (shouldShowContent) {
                // A missing CHAT_ID extra becomes 0.
                val chatId: Long = intent.getLongExtra("com.garnoro.close.CHAT_ID", 0)
                val isNew: Boolean = intent.getBooleanExtra("com.garnoro.close.IS_NEW_CHAT", false)
                val shouldSendStorageValues: Boolean = intent.getBooleanExtra("com.garnoro.close.SHOULD_SEND_STORAGE_VALUES", false)
                val showForegroundColor = intent.extras?.get("com.garnoro.close.SHOW_FOREGROUND_COLOR") as? Int
                val shouldGoToInfoSpace: Boolean? = intent.shouldGoToInfoSpace()
                val redirectFromPushNotificationSource = intent.extras?.get("com.garnoro.close.REDIRECT_FROM_NOTIFICATION_SOURCE") as? NotificationSource
                val paymentError = intent.getStringExtra("com.garnoro.close.PAYMENT_RESULT_CODE")
                val navigationPath = intent.getStringExtra("com.garnoro.close.EXTRA_NAVIGATION_PATH")

                val fragment = ChatFragment()
                val bundle: Bundle = Bundle().apply {
                    putLong("ARGS_KEY_CHAT_ID", chatId)
                    putBoolean("ARGS_KEY_IS_NEW_CHAT", isNew)
                    putBoolean("ARGS_KEY_SHOULD_SEND_STORAGE_VALUES", shouldSendStorageValues)
                    putSerializable("ARGS_KEY_REDIRECT_FROM_NOTIFICATION_SOURCE", redirectFromPushNotificationSource)
                    // The nullable values are stored only when present, so the fragment can tell
                    // an absent flag or color from a false or zero value.
                    shouldGoToInfoSpace?.let { putBoolean("ARGS_KEY_SHOULD_GO_TO_INFO_SPACE", shouldGoToInfoSpace) }
                    putString("ARGS_KEY_PAYMENT_RESULT_CODE", paymentError)
                    putString("ARGS_KEY_NAVIGATION_PATH", navigationPath)
                    showBackgroundColor?.let {
                        putInt("ARGS_SHOW_BACKGROUND_COLOR", showBackgroundColor)
                    }
                    showForegroundColor?.let {
                        putInt("ARGS_SHOW_TEXT_COLOR", showForegroundColor)
                    }
                }
                fragment.arguments = bundle
                // The field keeps a direct handle so that onNewIntent can reach the fragment
                // before the tag lookup would find it.
                chatFragment = fragment
                // The tag used here must match the one onNewIntent looks up.
                supportFragmentManager.q().c(ViewerContainerId.chat_fragment_container, fragment, "CHAT_FRAGMENT_TAG").h()
            }
        }
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // Every activity launched from this one uses the chat open and chat-list exit animations.
        overridePendingTransition(ViewerTransitions.chat_activity_open_anim, ViewerTransitions.chat_list_activity_exit_anim)
    }
}
