/*
 * Holds one event: type, timestamp and device ID, plus optional session, notification, user and
 * free-form data, with JSON names like deviceID differing from property names. The companion
 * lazily builds a Map<String, Any> adapter from InternalRegistry's Moshi for
 * AppContextHolder.context, so the context is read only when jsonAdapter is first used.
 */
package re.notifica.models

import com.squareup.moshi.Json
import app.reflect2.JsonAdapter
import app.reflect2.JsonClass
import app.reflect2.Types
import context.AppContextHolder
import re.notifica.internal.InternalRegistry

@JsonClass(generateAdapter = true)
data class NotificareEvent(
    val type: String,
    val timestamp: Long,
    @Json(name = "deviceID") val deviceId: String,
    @Json(name = "sessionID") val sessionId: String?,
    @Json(name = "notification") val notificationId: String?,
    @Json(name = "userID") val userId: String?,
    val data: Map<String, Any>?
) {
    companion object {
        // Adapter for the free-form event data map.
        val jsonAdapter: JsonAdapter<Map<String, Any>> by lazy {
            val moshi = InternalRegistry.getMoshi(
                AppContextHolder.context
            )
            moshi.adapter(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
            )
        }
    }
}
