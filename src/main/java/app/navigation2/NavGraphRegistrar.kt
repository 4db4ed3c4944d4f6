/*
 * Registers the LorvaLix and finished destinations on a NavGraphBuilder, giving each its content
 * lambda from KotmNavGraphComposables.
 */
package app.navigation2

import androidx.navigation.NavGraphBuilder
import kotm.navigation.addFinishedScreen
import kotm.navigation.addLorvaLixScreen

fun NavGraphBuilder.addNavGraphs() {
    with(KotmNavGraphComposables) {
        addLorvaLixScreen(matchScreenContent)
        addFinishedScreen(finishedScreenContent)
    }
}
