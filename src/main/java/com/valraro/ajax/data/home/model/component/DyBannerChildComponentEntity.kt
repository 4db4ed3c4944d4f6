/*
 * A banner-block entry that wraps a nullable DyBannerEntity payload.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class DyBannerChildComponentEntity(
    val component: DyBannerEntity?
) : BannerBlockComponentEntity()
