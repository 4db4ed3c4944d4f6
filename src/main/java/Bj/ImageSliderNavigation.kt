/*
 * Wires the image slider into type-safe Compose navigation. The image list becomes URI-encoded
 * JSON so it can travel inside a route and a Bundle. navigateToImageSlider builds an
 * ImageSliderRoute from the caller's list and index. imageSliderScreen registers the destination,
 * rebuilds the route with toRoute and passes images and initialPosition to the supplied content
 * lambda.
 */
package Bj

import android.net.Uri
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
import com.valraro.ajax.ui.compose.screens.imageslider.model.ImageSliderImageDisplay
import com.valraro.ajax.ui.compose.screens.imageslider.navigation.ImageSliderRoute
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

/**
 * Nullable lists are not allowed, so a route must always carry a list, even an empty one.
 */
private val imagesNavType = object : NavType<List<ImageSliderImageDisplay>>(isNullableAllowed = false) {
    // Stores the same encoded string that serializeAsValue produces, so get and parseValue can
    // read it back with one decoding path.
    override fun put(bundle: Bundle, key: String, value: List<ImageSliderImageDisplay>) {
        bundle.putString(
            key,
            Uri.encode(Json.encodeToString(ListSerializer(ImageSliderImageDisplay.serializer()), value))
        )
    }

    // A missing key yields an empty list instead of null, matching the non-nullable type.
    override fun get(bundle: Bundle, key: String): List<ImageSliderImageDisplay> {
        return bundle.getString(key)?.let {
            Json.decodeFromString(
                ListSerializer(ImageSliderImageDisplay.serializer()),
                Uri.decode(it)
            )
        } ?: emptyList()
    }

    // Reverses serializeAsValue: the URI escaping is removed first, then the JSON is decoded.
    override fun parseValue(value: String): List<ImageSliderImageDisplay> {
        return Json.decodeFromString(
            ListSerializer(ImageSliderImageDisplay.serializer()),
            Uri.decode(value)
        )
    }

    // Uri.encode escapes JSON characters such as slashes, question marks and ampersands, so the
    // whole list stays one argument value inside the route string.
    override fun serializeAsValue(value: List<ImageSliderImageDisplay>): String {
        return Uri.encode(Json.encodeToString(ListSerializer(ImageSliderImageDisplay.serializer()), value))
    }
}

fun NavGraphBuilder.imageSliderScreen(
    content: @Composable AnimatedContentScope.(
        entry: NavBackStackEntry,
        images: List<ImageSliderImageDisplay>,
        initialIndex: Int
    ) -> Unit
) {
    // The key must match the images property type exactly, otherwise toRoute has no NavType for
    // the list.
    composable<ImageSliderRoute>(
        typeMap = mapOf(typeOf<List<ImageSliderImageDisplay>>() to imagesNavType)
    ) { backStackEntry ->
        val route = backStackEntry.toRoute<ImageSliderRoute>()
        // The route's initialPosition reaches the content lambda as its initialIndex parameter.
        content(backStackEntry, route.images, route.initialPosition)
    }
}

fun NavController.navigateToImageSlider(
    images: List<ImageSliderImageDisplay>,
    initialIndex: Int,
    navOptions: NavOptions? = null
) {
    // The route object is serialized through the typeMap registered in imageSliderScreen.
    navigate(
        route = ImageSliderRoute(
            images = images,
            initialPosition = initialIndex
        ),
        navOptions = navOptions
    )
}
