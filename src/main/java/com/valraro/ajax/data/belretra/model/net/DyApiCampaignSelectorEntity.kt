/*
 * Holds one nullable campaign selector string for a network model.
 */
package com.valraro.ajax.data.belretra.model.net

data class DyApiCampaignSelectorEntity(
    val value: String?
)
