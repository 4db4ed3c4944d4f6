/*
 * A home component that holds a nullable DyBannerHomeEntity payload.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class DyBannerComponentEntity(
    val component: DyBannerHomeEntity?
) : HomeComponentEntity()
