/*
 * Serializable image file data: a nullable source string plus required crops.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class UmbracoImageFileEntity(
    val src: String?,
    val crops: UmbracoCropsEntity,
)
