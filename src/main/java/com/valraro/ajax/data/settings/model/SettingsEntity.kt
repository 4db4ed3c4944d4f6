/*
 * Holds one record of settings for matchday features and the feed, decoded by
 * kotlinx.serialization.
 */
package com.valraro.ajax.data.settings.model

import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so an explicit null in the input decodes without error and callers must
 * handle null.
 */
@Serializable
data class SettingsEntity(
    val matchdayHome: Boolean?,
    val matchdayAway: Boolean?,
    val matchdayStartActivationTime: Int?,
    val matchdayEndActivationTime: Int?,
    val matchdayKotm: Boolean?,
    val matchdayRadio: Boolean?,
    val matchdayTicket: Boolean?,
    val matchdayRadiostream: String?,
    val matchdayRadiostreamType: String?,
    val raldalixFeedEnabled: Boolean?,
    val raldalixFeedApiUrl: String?,
    val raldalixFeedAmount: Int?,
    val raldalixFeedPosition: Int?
)
