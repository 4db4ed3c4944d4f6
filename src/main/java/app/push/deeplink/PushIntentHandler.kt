/*
 * Turns intents from push notifications and deeplinks into Destination values and PushEvent
 * reports. onIntentReceived routes opened notifications to handleIntent, opened actions to
 * dispatchActionIntent, and any other intent with a URI to the deeplink mapper. Every destination
 * from an intent passes through dispatchDestination. It either hands the destination on at once
 * when the MSAL check reports a login, or parks it in pendingDestination for the caller to read
 * and clear later. As a Notificare lifecycle listener, it also sends custom-action destinations to
 * the callback given to setDestinationCallback, without any login check.
 */
package app.push.deeplink

import android.content.Intent
import android.net.Uri
import app.push.deeplink.mapping.DeeplinkDirectionMapper
import app.push.deeplink.mapping.NotificareDeeplinkMapper
import app.util.customValue
import app.util.parcelableExtra
import auth3.MsalLoginChecker
import javax.inject.Inject
import logging.Logger
import notification.NotificareModules
import re.notifica.Notificare
import re.notifica.models.NotificareNotification
import re.notifica.push.ui.NotificarePushUI

class PushIntentHandler @Inject constructor(
    private val isLoggedIn: MsalLoginChecker,
    private val deeplinkDirectionMapper: DeeplinkDirectionMapper,
    private val notificareDeeplinkDirectionMapper: NotificareDeeplinkMapper,
    private val pushNotifications: NotificareModules,

    ) : NotificarePushUI.NotificationLifecycleListener {
    /**
     * Stays null until setDestinationCallback runs, so custom actions that arrive earlier produce
     * no navigation.
     */
    private var destinationCallback: ((Destination) -> Unit)? = null

    /**
     * Holds only the latest destination dispatched while logged out, because each dispatch
     * overwrites the previous one. The caller reads it after login and then calls
     * clearPendingDestination.
     */
    var pendingDestination: Destination? = null
        private set

    fun clearPendingDestination() {
        pendingDestination = null
    }

    /**
     * Reported through onEvent for every opened notification or action, whatever the login state.
     */
    sealed class PushEvent {
        class NotificationEvent(val notification: NotificareNotification) : PushEvent()
        class ActionEvent(
            val notification: NotificareNotification,
            val action: NotificareNotification.Action
        ) : PushEvent()
    }


    suspend fun onIntentReceived(
        intent: Intent,
        onDestination: (Destination) -> Unit,
        onEvent: (PushEvent) -> Unit
    ) {
        // If the inbox consumes the intent as a trampoline, no destination or event is produced.
        if (pushNotifications.inbox.handleTrampolineIntent(intent)) return

        when (intent.action) {
            Notificare.INTENT_ACTION_NOTIFICATION_OPENED -> handleIntent(intent, onEvent, onDestination)
            Notificare.INTENT_ACTION_ACTION_OPENED -> dispatchActionIntent(intent, onEvent)
            else -> {
                // Fallback: if the intent carries a URI, let the deeplink mapper try to
                // turn it into a destination even if it didn't come through as
                // a Notificare action.
                if (intent.data != null) {
                    val fromUri = deeplinkDirectionMapper.map(intent)
                    if (fromUri != null) {
                        dispatchDestination(fromUri, onDestination)
                    }
                }
            }
        }
    }

    private suspend fun handleIntent(
        intent: Intent,
        onEvent: (PushEvent) -> Unit,
        onDestination: (Destination) -> Unit
    ) {
        // requireNotNull throws IllegalArgumentException when the intent lacks the notification
        // extra.
        val notification = requireNotNull(
            intent.parcelableExtra(
                "re.notifica.intent.extra.Notification",
                NotificareNotification::class.java
            )
        )

        // The three checks below are independent, so one notification can yield up to three
        // destinations. When logged in, each reaches onDestination in this order. When logged out,
        // the last one wins in pendingDestination.
        notification.customValue("openarticle")?.let {
            dispatchDestination(Destination.SlugDestination(it), onDestination)
        }

        notification.customValue("custompushaction")?.let { action ->
            val destination = notificareDeeplinkDirectionMapper.mapPushAction(action, notification)
            dispatchDestination(destination, onDestination)
        }

        if (notification.type == "re.notifica.notification.URLScheme") {
            // first throws if no URL content entry exists, and the cast throws if its data is not
            // a String.
            val contentUrl = notification.content.first { it.type == "re.notifica.content.URL" }.data as String
            val destination = notificareDeeplinkDirectionMapper.mapAction(contentUrl, notification)
            dispatchDestination(destination, onDestination)
        }

        // Always report the opened notification
        onEvent(PushEvent.NotificationEvent(notification))
    }

    // When we're logged in we directly perform the navigation, if not we keep it as a pending navigation
    //
    // This allows us to show the intermediate view which doesn't need the user to be logged in,
    // and after this actually navigate to the requested destination
    private suspend fun dispatchDestination(
        destination: Destination,
        callback: (Destination) -> Unit
    ) {
        // The login check is a suspend call, which is why every dispatching method in this chain
        // is suspend.
        if (isLoggedIn.isMsalLoggedIn()) {
            callback(destination)
        } else {
            pendingDestination = destination
        }
    }

    private fun dispatchActionIntent(intent: Intent, onEvent: (PushEvent) -> Unit) {
        val notification = requireNotNull(
            intent.parcelableExtra(
                "re.notifica.intent.extra.Notification",
                NotificareNotification::class.java
            )
        )
        // An action intent must carry both extras, or requireNotNull throws.
        val action = requireNotNull(
            intent.parcelableExtra(
                "re.notifica.intent.extra.Action",
                NotificareNotification.Action::class.java
            )
        )
        onEvent(PushEvent.ActionEvent(notification, action))
    }

    override fun onCustomActionReceived(
        notification: NotificareNotification,
        action: NotificareNotification.Action,
        uri: Uri
    ) {
        super.onCustomActionReceived(notification, action, uri)
        // Goes straight to the callback, bypassing dispatchDestination, so nothing is kept as
        // pending when logged out.
        destinationCallback?.invoke(
            notificareDeeplinkDirectionMapper.mapAction(action.target as String, notification)
        )
    }

    override fun onNotificationPresented(notification: NotificareNotification) {
        super.onNotificationPresented(notification)
        Logger.log(notification.id)
    }

    override fun onActionFailedToExecute(
        notification: NotificareNotification,
        action: NotificareNotification.Action,
        e: Exception?
    ) {
        // A custom action maps action.target to a destination and returns early, so it is not logged.
        if (action.type == "re.notifica.action.Custom") {
            // Custom actions carry the deeplink to navigate to
            destinationCallback?.invoke(
                notificareDeeplinkDirectionMapper.mapAction(action.target as String, notification)
            )
            return
        }
        // Non-custom failures record only the notification id.
        Logger.log(notification.id)
    }

    /**
     * Replaces any earlier callback, so only one receiver gets lifecycle-driven destinations.
     */
    fun setDestinationCallback(callback: (Destination) -> Unit) {
        destinationCallback = callback
    }

    companion object
}
