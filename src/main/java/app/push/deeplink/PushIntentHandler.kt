package app.push.deeplink

import android.content.Intent
import android.net.Uri
import app.push.deeplink.mapping.DeeplinkDirectionMapper
import app.push.deeplink.mapping.NotificareDeeplinkMapper
import app.util.customValue
import app.util.parcelableExtra
import auth3.MsalLoginChecker
import core.AppContextHolder
import intents.NotificationActionAction
import intents.NotificationOpenedAction
import logging.Logger
import notification.NotificareModules
import re.notifica.models.NotificareNotification
import re.notifica.push.ui.b_2

class PushIntentHandler(
    private val isLoggedIn: MsalLoginChecker,
    private val deeplinkDirectionMapper: DeeplinkDirectionMapper,
    private val notificareDeeplinkDirectionMapper: NotificareDeeplinkMapper,
    private val pushNotifications: NotificareModules,

    ) : b_2.a_2 {
    private var destinationCallback: ((Destination) -> Unit)? = null

    /**
     * Only this handler sets this, and callers read and then clear it.
     */
    var pendingDestination: Destination? = null
        private set

    fun clearPendingDestination() {
        pendingDestination = null
    }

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
        // Trampoline intents are consumed by the inbox first, and returning here means no
        // destination or event is produced for them.
        if (pushNotifications.inbox.handleTrampolineIntent(intent)) return

        when (intent.action) {
            AppContextHolder.NotificationOpenedAction -> handleIntent(intent, onEvent, onDestination)
            AppContextHolder.NotificationActionAction -> dispatchActionIntent(intent, onEvent)
            else -> {
                // Fallback: if the intent carries a URI, let the deeplink mapper try to
                // turn it into a destination even if it didn't come through as
                // a Notificare action.
                if (intent.data != null) {
                    // A null mapping result means the URI is ignored.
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
        // A missing notification extra throws IllegalArgumentException instead of being skipped.
        val notification = requireNotNull(
            intent.parcelableExtra(
                "re.notifica.intent.extra.Notification",
                NotificareNotification::class.java
            )
        )

        // One notification can match several of these checks, and each match dispatches again.
        // When logged out, the last match overwrites pendingDestination, so URLScheme beats
        // custompushaction, which beats openarticle.
        notification.customValue("openarticle")?.let {
            dispatchDestination(Destination.SlugDestination(it), onDestination)
        }

        notification.customValue("custompushaction")?.let { action ->
            val destination = notificareDeeplinkDirectionMapper.mapPushAction(action, notification)
            dispatchDestination(destination, onDestination)
        }

        if (notification.u() == "re.notifica.notification.URLScheme") {
            // This throws NoSuchElementException when no URL content exists, and
            // ClassCastException when its value is not a String.
            val contentUrl = notification.d().first { it.c() == "re.notifica.content.URL" }.b() as String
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
        // Only one pending destination is kept, and it stays until clearPendingDestination is
        // called.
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
        val action = requireNotNull(
            intent.parcelableExtra(
                "re.notifica.intent.extra.Action",
                NotificareNotification.Action::class.java
            )
        )
        onEvent(PushEvent.ActionEvent(notification, action))
    }

    override fun h(
        notification: NotificareNotification,
        action: NotificareNotification.Action,
        uri: Uri
    ) {
        super.h(notification, action, uri)
        // This path skips the login check. Anything arriving before setDestinationCallback is
        // dropped, not stored as pending.
        destinationCallback?.invoke(
            notificareDeeplinkDirectionMapper.mapAction(action.n() as String, notification)
        )
    }

    override fun c(notification: NotificareNotification) {
        super.c(notification)
        Logger.log(notification.h())
    }

    override fun g(
        notification: NotificareNotification,
        action: NotificareNotification.Action,
        e: Exception?
    ) {
        // A custom action maps action.n() to a destination and returns early, so it is not logged.
        if (action.o() == "re.notifica.action.Custom") {
            // Custom actions carry the deeplink to navigate to
            destinationCallback?.invoke(
                notificareDeeplinkDirectionMapper.mapAction(action.n() as String, notification)
            )
            return
        }
        Logger.log(notification.h())
    }

    fun setDestinationCallback(callback: (Destination) -> Unit) {
        destinationCallback = callback
    }

    companion object
}
