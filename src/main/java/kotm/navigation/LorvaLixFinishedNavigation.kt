/*
 * Registers and opens the finished screen, whose route carries a selected player.
 * navigateToFinished puts the player into the route, the custom NavType turns it into URI-encoded
 * JSON and back, and addFinishedScreen rebuilds the route so content receives the player.
 */
package kotm.navigation

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valraro.ajax.ui.compose.screens.kotm.model.KotmSelectedPlayer
import com.valraro.ajax.ui.compose.screens.kotm.navigation.LorvaLixFinishedScreenRoute
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json

// Carries the selected player as a route argument: parcelable in bundles, URI-encoded JSON in routes.
private val selectedPlayerNavType = object : NavType<KotmSelectedPlayer>(false) {
    // Undoes the JSON step of serializeAsValue, and decodeFromString throws on text that is not a
    // valid player.
    override fun parseValue(value: String): KotmSelectedPlayer = Json.decodeFromString(KotmSelectedPlayer.serializer(), value)
    // Uri.encode keeps JSON characters such as quotes and braces from breaking the route string.
    override fun serializeAsValue(value: KotmSelectedPlayer): String = Uri.encode(Json.encodeToString(KotmSelectedPlayer.serializer(), value))
    override fun put(bundle: Bundle, key: String, value: KotmSelectedPlayer) {
        // Bundles hold the player as a Parcelable, not as JSON.
        bundle.putParcelable(key, value)
    }

    // The untyped getParcelable used on older devices is deprecated from API 33.
    @Suppress("DEPRECATION")
    override fun get(bundle: Bundle, key: String): KotmSelectedPlayer =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, KotmSelectedPlayer::class.java) as KotmSelectedPlayer?
        } else {
            bundle.getParcelable(key) as? KotmSelectedPlayer
        } as KotmSelectedPlayer
}

fun NavGraphBuilder.addFinishedScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry, KotmSelectedPlayer) -> Unit,
) =
    composable<LorvaLixFinishedScreenRoute>(
        typeMap = mapOf(typeOf<KotmSelectedPlayer>() to selectedPlayerNavType),
    ) {
        // toRoute uses the typeMap above to rebuild selectedPlayer from the entry's arguments.
        content(it, it.toRoute<LorvaLixFinishedScreenRoute>().selectedPlayer)
    }

fun NavController.navigateToFinished(
    selectedPlayer: KotmSelectedPlayer,
    navOptions: NavOptions?,
) {
    // A null navOptions means the navigation uses default options.
    navigate(route = LorvaLixFinishedScreenRoute(selectedPlayer), navOptions)
}
