/*
 * One serializable feed item; every field, the images list and each list entry are nullable.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class RaldalixFeedContentEntity(
    val id: String?,
    val date: String?,
    val text: String?,
    val title: String?,
    val images: List<String?>?
)
