/*
 * Holds one ticket as a kotlinx.serialization data class, grouping nested activation, purchase,
 * security and transfer-rule entities; every field accepts null.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding expects each key present, though null values are allowed.
 */
@Serializable
data class TicketEntity(
    val activationParams: ActivationParamsEntity?,
    val details: DetailsEntity?,
    val eventId: String?,
    val externalId: String?,
    val groupId: String?,
    val id: String?,
    val image: String?,
    val organizerDomainName: String?,
    val purchase: PurchaseEntity?,
    val security: SecurityEntity?,
    val state: String?,
    val transferRules: TransferRulesEntity?,
    val initialSpectator: InitialSpectatorEntity?
)
