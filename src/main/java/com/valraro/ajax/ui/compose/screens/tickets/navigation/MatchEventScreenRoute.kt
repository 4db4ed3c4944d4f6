/*
 * Serializable route data whose single argument is the eventId string of the match event.
 */
package com.valraro.ajax.ui.compose.screens.tickets.navigation

import kotlinx.serialization.Serializable

@Serializable
data class MatchEventScreenRoute(val eventId: String)
