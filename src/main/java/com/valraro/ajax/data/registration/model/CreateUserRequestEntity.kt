/*
 * Serializable request body for creating a user, nesting a list of identity entities and a
 * password profile entity.
 */
package com.valraro.ajax.data.registration.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateUserRequestEntity(
    val displayName: String,
    val givenName: String,
    val surname: String,
    val identities: List<RegistrationIdentityEntity>,
    val passwordProfile: PasswordProfileEntity,
    val passwordPolicies: String = "DisablePasswordExpiration"
)
