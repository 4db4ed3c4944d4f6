// Stand-in for the Notificare SDK's notification model (see ../Notificare.kt): only the members the app calls.
package re.notifica.models

/**
 * A push notification; [extra] holds the custom values it was sent with, by key.
 */
class NotificareNotification(
    val extra: Map<String, Any> = emptyMap(),
)
