/*
 * Serializable data holding one required ticket id string, the only field to encode.
 */
package com.valraro.ajax.ui.compose.screens.tickets.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ShareTicketScreenRoute(
    val ticketId: String
)
