/*
 * Serializes the app id, contact id, API token and FCM device token under PascalCase JSON keys,
 * with contactId written and read under the UserId key.
 */
package com.valraro.ajax.data.dynamics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicsPushTokenEntity(
    @SerialName("MobileAppId")
    val mobileAppId: String,
    @SerialName("UserId")
    val contactId: String,
    @SerialName("ApiToken")
    val apiToken: String,
    @SerialName("FcmDeviceToken")
    val fcmToken: String
)
