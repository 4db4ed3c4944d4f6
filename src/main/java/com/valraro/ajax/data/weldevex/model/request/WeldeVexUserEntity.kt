/*
 * Serializable request model that pairs a user's dyid with a consent flag; the flag uses the JSON
 * key active_consent_accepted.
 */
package com.valraro.ajax.data.weldevex.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexUserEntity(
    val dyid: String,
    @SerialName("active_consent_accepted") val activeConsentAccepted: Boolean
)
