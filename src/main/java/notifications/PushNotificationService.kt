/*
 * Adapts the Notificare SDK to SessionCallbacks by turning its callback-based device calls into
 * suspend functions that return success, or the SDK's exception, as a Result. The lifecycle hooks
 * switch features on and off in pairs: start disables remote notifications and onSessionExpired
 * enables them, while stop disables location updates and clearSession enables them.
 */
package notifications

import app.session2.SessionCallbacks
import javax.inject.Inject
import language.Language
import re.notifica.Notificare
import re.notifica.NotificareCallback
import re.notifica.geo.ktx.geo
import re.notifica.push.ktx.push
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PushNotificationService @Inject constructor(private val notificare: Notificare) : SessionCallbacks {

    override fun isReady(): Boolean =
        notificare.push().hasRemoteNotificationsEnabled

    /**
     * Suspends until Notificare calls back exactly once, and passes the same token for both
     * register arguments; a failure comes back as Result.failure and is not thrown.
     */
    override suspend fun fetchToken(token: String): Result<Unit> {
        return suspendCoroutine<Result<Unit>> {
            notificare.device().register(token, token, object : NotificareCallback<Unit> {
                override fun onSuccess(result: Unit) {
                    it.resume(Result.success(Unit))
                }

                override fun onFailure(e: Exception) {
                    it.resume(Result.failure(e))
                }
            })
        }
    }

    /**
     * Sends language.key as the preferred language; success is always reported as true, so this
     * never returns a successful false.
     */
    override suspend fun submitRequest(language: Language): Result<Boolean> {
        return suspendCoroutine<Result<Boolean>> { cont ->
            notificare.device()
                .updatePreferredLanguage(language.key, object : NotificareCallback<Unit> {
                    override fun onSuccess(result: Unit) {
                        cont.resume(Result.success(true))
                    }

                    override fun onFailure(e: Exception) {
                        cont.resume(Result.failure(e))
                    }
                })
        }
    }

    /**
     * Returns an empty string when Notificare has no current device.
     */
    override fun getUserId(): String =
        notificare.device().currentDevice?.id ?: ""

    override fun start() {
        notificare.push().disableRemoteNotifications()
    }

    override fun stop() {
        notificare.geo().disableLocationUpdates()
    }

    /**
     * Works like fetchToken but registers the device with both arguments null.
     */
    override suspend fun refresh(): Result<Unit> {
        return suspendCoroutine<Result<Unit>> {
            notificare.device().register(null, null, object : NotificareCallback<Unit> {
                override fun onSuccess(result: Unit) {
                    it.resume(Result.success(Unit))
                }

                override fun onFailure(e: Exception) {
                    it.resume(Result.failure(e))
                }
            })
        }
    }

    override fun onSessionExpired() {
        //Register for Push Notifications
        notificare.push().enableRemoteNotifications()
    }

    override fun clearSession() {
        notificare.geo().enableLocationUpdates()
    }
}
