/*
 * Serializable holder of three nullable lists, each of which may also contain null key-value
 * entries.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

@Serializable
data class DetailsEntity(
    val extra: List<KeyValueEntity?>?,
    val hidden: List<KeyValueEntity?>?,
    val main: List<KeyValueEntity?>?
)
