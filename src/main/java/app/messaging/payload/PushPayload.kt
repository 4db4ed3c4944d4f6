package app.messaging.payload

import android.net.Uri
import androidx.core.app.NotificationCompat
import com.valraro.ajax.R

/**
 * What PushNotifier posts: the goal-alert and the CRM (Dynamics) mappers build it from a RemoteMessage.
 */
data class PushPayload(
    val title: String,
    val body: String,
    val imageUrl: String? = null,
    val link: String? = null,
    val subtitle: String? = null,
    val icon: Int = R.drawable.ic_notification,
    val priority: Int = NotificationCompat.PRIORITY_DEFAULT,
    val sound: Uri? = null,
    val colorRes: Int? = null,
)
