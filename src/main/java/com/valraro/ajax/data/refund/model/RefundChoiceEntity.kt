/*
 * Raw refund choice record: submission times stay unparsed strings, the payout method and tikkie
 * status are nullable ints, and the last-submitted time defaults to null when omitted.
 */
package com.valraro.ajax.data.refund.model

data class RefundChoiceEntity(
    val ajax_compensationchosenpercentage: Int,
    val ajax_compensationchosenamount: Float,
    val ajax_compensationformsubmitted: String,
    val ajax_compensationpayoutmethod: Int?,
    val ajax_compensationformlastsubmitted: String? = null,
    val ajax_compensationtikkiestatus: Int?
)
