/*
 * Banner block component whose payload is an optional SponsorBlockEntity, kept as nullable.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class SponsorBlockComponentEntity(
    val component: SponsorBlockEntity?
) : BannerBlockComponentEntity()
