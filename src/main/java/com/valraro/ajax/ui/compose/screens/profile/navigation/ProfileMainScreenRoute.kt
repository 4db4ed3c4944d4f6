/*
 * Serializable route data whose only argument is the openQrDialog flag.
 */
package com.valraro.ajax.ui.compose.screens.profile.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ProfileMainScreenRoute(val openQrDialog: Boolean)
