/*
 * Serializable navigation route that requires both a web URL and a view-type string.
 */
package com.valraro.ajax.ui.compose.screens.web.navigation

import kotlinx.serialization.Serializable

@Serializable
data class InternalWebviewScreenRoute(
    val webUrl: String,
    val webViewType: String,
)
