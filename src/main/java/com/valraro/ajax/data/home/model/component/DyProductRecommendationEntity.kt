/*
 * Serializable recommendation model holding a nullable id and a nullable dyCampaignKey string.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class DyProductRecommendationEntity(
    val id: String?,
    val dyCampaignKey: String?
)
