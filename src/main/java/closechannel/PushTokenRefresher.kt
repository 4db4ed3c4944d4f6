package closechannel

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.garvizo.close.channel.sdk.CloseChannelController
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Hands a new FCM token, with whether the fan allows notifications, to the Close chat SDK, which registers it
 * for the device. A refused or failed registration is logged.
 */
class PushTokenRefresher @Inject constructor(@ApplicationContext private val context: Context) {

    suspend fun refresh(token: String) = suspendCoroutine { continuation ->
        CloseChannelController.getInstance(context.applicationContext as Application).registerPushInfo(
            token = token,
            permissionGranted = NotificationManagerCompat.from(context).areNotificationsEnabled(),
            onSuccess = { continuation.resume(Unit) },
            onFailure = { error ->
                Timber.e(error)
                continuation.resume(Unit)
            },
        )
    }
}
