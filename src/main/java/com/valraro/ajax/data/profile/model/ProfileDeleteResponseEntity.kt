/*
 * Serializable reply carrying a status code and success flag; all five fields are nullable and
 * need null checks.
 */
package com.valraro.ajax.data.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileDeleteResponseEntity(
    val system: String?,
    val content: String?,
    val statusCode: Int?,
    val input: String?,
    val isSuccess: Boolean?
)
