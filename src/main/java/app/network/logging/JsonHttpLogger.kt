/*
 * Logs HTTP logging-interceptor lines under the OkHttp tag. A line that parses as a JSON object is
 * re-encoded through the injected Json, so its formatting settings apply, and every other line is
 * logged as received.
 */
package app.network.logging

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Inject
import timber.log.Timber

class JsonHttpLogger @Inject constructor(
    private val json: Json
) : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        when {
            // Lines with no brace or bracket skip parsing entirely.
            !message.contains("{") && !message.contains("[") -> {
                Timber.tag(TAG).d(message)
            }
            else -> {
                try {
                    // Parsing uses the default Json. A JSON array parses but fails the JsonObject
                    // cast, so it lands in the catch, like any plain text that contains a brace.
                    Timber.tag(TAG).d(
                        json.encodeToString(
                            JsonObject.serializer(),
                            Json.parseToJsonElement(message) as JsonObject
                        )
                    )
                } catch (e: Exception) {
                    // Not a JSON object: log the message unchanged
                    Timber.tag(TAG).d(message)
                }
            }
        }
    }

    private companion object {
        private const val TAG = "OkHttp"
    }
}
