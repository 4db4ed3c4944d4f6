/*
 * Serializable feed item whose date, title, text and list of image strings may each be null.
 */
package com.valraro.ajax.data.raldalix.model

import kotlinx.serialization.Serializable

@Serializable
 data class RaldalixFeedEntity(
    val date: String?,
    val title: String?,
    val text: String?,
    val images: List<String>?
)
