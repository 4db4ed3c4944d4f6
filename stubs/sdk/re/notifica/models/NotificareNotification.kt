// Stand-in for the Notificare SDK's notification model (see ../Notificare.kt): only the members the app calls.
package re.notifica.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A push notification; [extra] holds the custom values it was sent with, by key.
 */
@Parcelize
class NotificareNotification(
    val extra: Map<String, @RawValue Any> = emptyMap(),
    val id: String = "",
    val type: String = "",
    val content: List<Content> = emptyList(),
) : Parcelable {

    @Parcelize
    class Content(val type: String, val data: @RawValue Any) : Parcelable

    @Parcelize
    class Action(val type: String, val label: String, val target: String?) : Parcelable
}
