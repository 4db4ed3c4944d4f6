package com.valraro.ajax.data.registration.model

import kotlinx.serialization.Serializable

/**
 * The new user's password, sent as it was entered.
 */
@Serializable
data class PasswordProfileEntity(
    val password: String,
)
