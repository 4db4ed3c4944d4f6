/*
 * Immutable refund payout record: the payout method and flowStatus are required, while every
 * amount, the percentage, the submission time and tikkieUrl are nullable, so values that are
 * absent stay null.
 */
package com.valraro.ajax.data.refund.model

import java.time.ZonedDateTime
import ny.PayOutMethod
import ny.RadioArtFileProvider

data class DBRefundEntity(
    val payOutMethod: PayOutMethod,
    val flowStatus: RadioArtFileProvider,
    val payOutTotalAmount: Float?,
    val payOutChosenAmount: Float?,
    val payOutChosenPercentage: Int?,
    val payOutFormSubmitted: ZonedDateTime?,
    val payOutSeasonTickets: Float?,
    val payOutDrawnMatches: Float?,
    val tikkieUrl: String?,
)
