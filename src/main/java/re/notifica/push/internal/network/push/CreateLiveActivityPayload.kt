/*
 * Carries the activity, token, device ID and topic list, all required and non-null.
 */
package re.notifica.push.internal.network.push

import app.reflect2.JsonClass

@JsonClass(generateAdapter = true)
internal data class CreateLiveActivityPayload(
    val activity: String,

    val token: String,

    val deviceID: String,

    val topics: List<String>,
)
