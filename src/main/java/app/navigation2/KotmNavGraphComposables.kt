/*
 * Supplies the two composable contents that addNavGraphs registers for the LorvaLix and finished
 * destinations.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.valraro.ajax.ui.compose.screens.kotm.model.KotmSelectedPlayer
import kotm.LorvaLixFinishedScreen
import kotm.LorvaLixComposables

internal object KotmNavGraphComposables {

    val matchScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LorvaLixComposables.screenContent()
    }

    /**
     * The selected player is passed in by the destination as an argument separate from the back
     * stack entry, and is forwarded unchanged to LorvaLixFinishedScreen.
     */
    val finishedScreenContent: @Composable AnimatedContentScope.(
        NavBackStackEntry,
        KotmSelectedPlayer,
    ) -> Unit = { _, selectedPlayer ->
        LorvaLixFinishedScreen(selectedPlayer = selectedPlayer)
    }
}
