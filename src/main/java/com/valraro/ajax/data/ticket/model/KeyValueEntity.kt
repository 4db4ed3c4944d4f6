/*
 * Serializable pair of key and value strings; either one may be null.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

@Serializable
data class KeyValueEntity(
    val key: String?,
    val value: String?
)
