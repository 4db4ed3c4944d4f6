/*
 * Carries a service reply: optional content of type T plus nullable status, error message and
 * outcome flags.
 */
package com.valraro.ajax.data.verification.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every key present, though null values pass.
 */
@Serializable
data class IdRegistrationResponseEntity<T>(
    val content: T?,

    // Service Response Status Properties
    val status: String?,

    val errorMessage: String?,
    val isSuccessful: Boolean?,
    val operationNoContent: Boolean?,
    val errorHasOccurred: Boolean?,
    val requestWasInvalid: Boolean?,
    val resourceWasNotFound: Boolean?,
    val resourceExistsAlready: Boolean?,
    val shouldStopProcessing: Boolean?,
    val serviceUnauthorized: Boolean?,

    )
