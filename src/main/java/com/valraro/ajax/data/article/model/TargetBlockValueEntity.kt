/*
 * Serializable wrapper whose one nullable field holds a TargetBlockValueItemEntity target.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class TargetBlockValueEntity(
    val target: TargetBlockValueItemEntity?,
)
