/*
 * A block with a nullable id and a nullable list whose entries may be null.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class VelreTorEntity(
    val id: String?,
    val entries: List<BannerBlockComponentEntity?>?
)
