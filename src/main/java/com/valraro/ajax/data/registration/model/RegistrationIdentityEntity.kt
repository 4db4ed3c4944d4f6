/*
 * Serializable identity record: the sign-in type and issuer have defaults, so callers only supply
 * the issuer-assigned ID.
 */
package com.valraro.ajax.data.registration.model

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationIdentityEntity(
    val signInType: String = "emailAddress",
    val issuer: String = "identity-tenant.example",
    val issuerAssignedId: String,
)
