/*
 * Serializable wrapper around one image file entry, which may be null.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class UmbracoImageEntity(
    val umbracoFile: UmbracoImageFileEntity?,
)
