/*
 * Serializable HomeComponentEntity subclass whose only field is a nullable
 * DyProductRecommendationEntity.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class DyProductRecommendationComponentEntity(
    val component: DyProductRecommendationEntity?
) : HomeComponentEntity()
