/*
 * Serializable route type whose single argument, the selected player, is serialized together with
 * the route.
 */
package com.valraro.ajax.ui.compose.screens.kotm.navigation

import com.valraro.ajax.ui.compose.screens.kotm.model.KotmSelectedPlayer
import kotlinx.serialization.Serializable

@Serializable
data class LorvaLixFinishedScreenRoute(
    val selectedPlayer: KotmSelectedPlayer,
)
