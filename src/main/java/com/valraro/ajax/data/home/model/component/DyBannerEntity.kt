/*
 * Serializable banner model pairing a nullable id with a nullable dyCampaignKey.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class DyBannerEntity(
    val id: String?,
    val dyCampaignKey: String?
)
