/*
 * Login event properties carrying a hashed email; dyType defaults to login-v1 and is written only
 * when defaults are encoded.
 */
package com.valraro.ajax.data.weldevex.model.request

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexEventPropertiesLoginEntity(
    val hashedEmail: String,
    val dyType: String = "login-v1",
) : WeldeVexEventPropertiesEntity()
