package com.valraro.ajax.data.registration.model

import kotlinx.serialization.Serializable

/**
 * The created user; its id goes on as userObjectId (null when the server sends none).
 */
@Serializable
data class CreateUserResponseEntity(
    val id: String? = null,
)
