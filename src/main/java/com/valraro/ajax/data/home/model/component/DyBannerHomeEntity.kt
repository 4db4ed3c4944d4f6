/*
 * Serializable model with the same two nullable string fields as DyBannerEntity.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class DyBannerHomeEntity(
    val id: String?,
    val dyCampaignKey: String?
)
