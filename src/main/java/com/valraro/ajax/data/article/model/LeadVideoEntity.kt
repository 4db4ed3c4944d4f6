/*
 * Serializable lead video record with four nullable fields and no defaults.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadVideoEntity(
    val id: Int?,
    val description: String?,
    val title: String?,
    val sponsored: Boolean?
)
