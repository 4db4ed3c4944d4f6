/*
 * Serializable navigation route: required tab index, optional sub-tab index and custom URL.
 */
package com.valraro.ajax.ui.compose.screens.main.navigation

import kotlinx.serialization.Serializable

@Serializable
data class MainScreenRoute(
    val openTabIndex: Int,
    val openSubTabIndex: Int? = null,
    val customUrl: String? = null
)
