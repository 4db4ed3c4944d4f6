/*
 * Serializable feed with an optional id and a nullable list of nullable content items.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class RaldalixFeedEntity(
    val id: String?,
    val content: List<RaldalixFeedContentEntity?>?
)
