/*
 * Serializable data holding an event id and a ticket id, both required non-null strings.
 */
package com.valraro.ajax.ui.compose.screens.tickets.navigation

import kotlinx.serialization.Serializable

@Serializable
data class QrEventScreenRoute(
    val eventId: String,
    val ticketId: String
)
