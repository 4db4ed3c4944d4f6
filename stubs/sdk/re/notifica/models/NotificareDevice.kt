// Stand-in for the Notificare SDK's device model (see ../Notificare.kt): only the members the app calls.
package re.notifica.models

data class NotificareDevice(
    val id: String,
    val userId: String?,
    val userName: String?,
    val preferredLanguage: String?,
)
