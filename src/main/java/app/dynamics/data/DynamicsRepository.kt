/*
 * Gets a fresh auth token, builds the push-token body and posts it, reporting token and request
 * failures as Result.failure.
 */
package app.dynamics.data

import android.content.Context
import app.pushtoken.PushTokenEntityFactory
import auth3.MsalTokenRefresher
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import retrofit2.HttpException

/** Registers the device's FCM token for the fan (the CRM contact) at the CRM. */
class DynamicsRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: DynamicsApi,
    private val getMsalToken: MsalTokenRefresher,
    private val pushTokenEntityFactory: PushTokenEntityFactory,
) {
    /**
     * token is the device push token, while the auth token comes from refreshMsalToken.
     */
    suspend fun syncProfile(token: String, contactId: String): Result<Unit> {
        // A failed token refresh returns at once, so no request is sent.
        val apiToken = getMsalToken.refreshMsalToken().getOrElse { return Result.failure(it) }
        return runCatching {
            val response = api.registerPushToken(
                pushTokenEntityFactory.createPushToken(context.packageName, apiToken, token, contactId),
            )
            // A non-2xx status is thrown as HttpException, which runCatching turns into a failure.
            if (!response.isSuccessful) throw HttpException(response)
        }
    }
}
