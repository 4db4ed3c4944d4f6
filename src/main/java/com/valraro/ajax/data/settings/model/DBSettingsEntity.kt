/*
 * Holds one record of nullable settings values: matchday flags, activation times, radio stream
 * details and feed options.
 */
package com.valraro.ajax.data.settings.model

/**
 * Every field except id must be passed at construction; id defaults to 0 and is the only one that
 * can be reassigned.
 */
data class DBSettingsEntity (
    var id: Int? = 0,
    val matchdayHome: Boolean?,
    val matchdayAway: Boolean?,
    val matchdayStartActivationTime: Int?,
    val matchdayEndActivationTime: Int?,
    val matchdayKotm: Boolean?,
    val matchdayRadio: Boolean?,
    val matchdayTicket: Boolean?,
    val matchdayRadioStreamUrl: String?,
    val matchdayRadioType: String?,
    val raldalixFeedEnabled: Boolean?,
    val raldalixFeedApiUrl: String?,
    val raldalixFeedAmount: Int?,
    val raldalixFeedPosition: Int?)
