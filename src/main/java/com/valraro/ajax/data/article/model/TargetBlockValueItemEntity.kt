/*
 * Serializable holder of nullable url, name and target strings for a block value's target.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class TargetBlockValueItemEntity(
    val url: String?,
    val name: String?,
    val target: String?,
)
