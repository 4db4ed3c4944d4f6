/*
 * Holds a ticket's transfer and resale rules as decoded by kotlinx.serialization: permission
 * flags, a group id, and per-phone or per-ticket limits, all nullable.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName fixes the JSON key, so renaming a property leaves the wire format unchanged. No
 * field has a default, so under default Json settings every key must be present, though its value
 * may be null.
 */
@Serializable
data class TransferRulesEntity(
    @SerialName("allowResell")
    val allowResell: Boolean?,
    @SerialName("allowResellAfterActivation")
    val allowResellAfterActivation: Boolean?,
    @SerialName("allowTransfer")
    val allowTransfer: Boolean?,
    @SerialName("allowTransferAfterActivation")
    val allowTransferAfterActivation: Boolean?,
    @SerialName("groupId")
    val groupId: String?,
    @SerialName("keepOneAtInjectInGroupId")
    val keepOneAtInjectInGroupId: Boolean?,
    @SerialName("keepOneInGroupId")
    val keepOneInGroupId: Boolean?,
    @SerialName("maxNumberOfTicketPerPhoneInGroupId")
    val maxNumberOfTicketPerPhoneInGroupId: Int?,
    @SerialName("maxNumberOfTransferPerPhoneInGroupId")
    val maxNumberOfTransferPerPhoneInGroupId: Int?,
    @SerialName("maxNumberOfTransferPerTicketInGroupId")
    val maxNumberOfTransferPerTicketInGroupId: Int?,
    @SerialName("maxResellPriceIncrease")
    val maxResellPriceIncrease: Int?
)
