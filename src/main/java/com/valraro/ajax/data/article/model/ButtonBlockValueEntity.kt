/*
 * Button block payload: a nullable target value, color string and image reference string.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class ButtonBlockValueEntity(
    val button: TargetBlockValueEntity?,
    val color: String?,
    val imageUdi: String?
)
