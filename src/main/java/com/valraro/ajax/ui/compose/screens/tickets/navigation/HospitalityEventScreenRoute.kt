/*
 * Serializable route data whose single argument is the eventId string of the hospitality event.
 */
package com.valraro.ajax.ui.compose.screens.tickets.navigation

import kotlinx.serialization.Serializable

@Serializable
data class HospitalityEventScreenRoute(val eventId: String)
