/*
 * Serializable map of cookie names to flags, with the last update time in milliseconds.
 */
package com.valraro.ajax.data.coockieprefs.model

import kotlinx.serialization.Serializable

@Serializable
data class CookiePrefsEntity(
    val cookies: Map<String,Boolean>,
    val lastUpdatedMillis: Long
)
