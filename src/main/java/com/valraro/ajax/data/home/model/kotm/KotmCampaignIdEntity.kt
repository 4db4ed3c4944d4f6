/*
 * Serializable campaign key paired with an enabled flag; both may be null.
 */
package com.valraro.ajax.data.home.model.kotm

import kotlinx.serialization.Serializable

@Serializable
data class KotmCampaignIdEntity(
    val campaignKey: String?,
    val enabled : Boolean?
)
