/*
 * Serializable status record holding a nested clearance entity, a completion flag and three
 * counts, each of which may be null.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

@Serializable
data class StatusEntity (

    val clearance: ClearanceEntity?,
    val complete: Boolean?,
    val nbInTransfer: Int?,
    val nbWaitingForAck: Int?,
    val nbWaitingForPay: Int?
)
