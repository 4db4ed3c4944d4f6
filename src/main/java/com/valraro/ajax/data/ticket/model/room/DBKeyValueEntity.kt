/*
 * Serializable pair of strings; neither field has a default, so decoding requires both keys.
 */
package com.valraro.ajax.data.ticket.model.room

import kotlinx.serialization.Serializable

@Serializable
data class DBKeyValueEntity(
        val key: String,
        val value: String
)
