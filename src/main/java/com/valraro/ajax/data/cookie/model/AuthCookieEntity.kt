/*
 * A serializable data holder for five nullable authentication values, such as a token and
 * identifiers.
 */
package com.valraro.ajax.data.cookie.model

import kotlinx.serialization.Serializable

/**
 * Each property is nullable, so an explicit null for it decodes without error.
 */
@Serializable
data class AuthCookieEntity(
    val pointOfSalesId: Int?,
    val rememberUniqueId: String?,
    val token: String?,
    val virtualOperator: String?,
    val contactTypeScopeEnum: String?,
)
