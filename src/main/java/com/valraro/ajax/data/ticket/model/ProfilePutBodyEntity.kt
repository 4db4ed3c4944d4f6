/*
 * Serializable profile payload; dateOfBirth may be null, and phoneNumber defaults to null when it
 * is not given.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfilePutBodyEntity(
    val firstName: String,
    val lastName: String,
    val gender: String,
    val dateOfBirth: String?,
    val phoneNumber: String? = null
)
