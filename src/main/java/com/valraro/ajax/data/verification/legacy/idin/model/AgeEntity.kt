/*
 * Serializable age record; @SerialName maps the JSON key "18y_or_older" to eighteenOrOlder,
 * because a Kotlin identifier cannot start with a digit.
 */
package com.valraro.ajax.data.verification.legacy.idin.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AgeEntity(
    val date_of_birth: String?,
    @SerialName("18y_or_older") val eighteenOrOlder: Boolean?
)
