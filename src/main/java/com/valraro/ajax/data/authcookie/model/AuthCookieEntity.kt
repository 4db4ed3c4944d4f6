/*
 * Kotlinx-serializable record carrying auth cookie values; each of its five fields accepts null.
 */
package com.valraro.ajax.data.authcookie.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthCookieEntity(
    val pointOfSalesId: Int?,
    val rememberUniqueId: String?,
    val token: String?,
    val virtualOperator: String?,
    val contactTypeScopeEnum: String?
)
