/*
 * Serializable editor record in which both name and alias are nullable.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class EditorEntity(
    val name: String?,
    val alias: String?,
)
