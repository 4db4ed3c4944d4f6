/*
 * Registers the article list destination and navigates to it, passing ArticleFilters inside the
 * type-safe route. A custom NavType stores the filters as a Parcelable in the Bundle and as
 * URI-encoded JSON in the route string.
 */
package app.navigation.articles

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valraro.ajax.ui.compose.screens.articles.ArticleFilters
import com.valraro.ajax.ui.compose.screens.articles.navigation.ArticleListRoute
import kotlin.reflect.typeOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private val articleFiltersNavType =
object : NavType<ArticleFilters>(isNullableAllowed = false) {

override fun get(bundle: Bundle, key: String): ArticleFilters {
// Android 13 and later use the typed getParcelable, and older versions use the deprecated call
// with as?. A missing value becomes null, and the outer cast then throws.
return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
bundle.getParcelable(key, ArticleFilters::class.java)
} else {
@Suppress("DEPRECATION")
bundle.getParcelable<Parcelable>(key) as? ArticleFilters
}) as ArticleFilters
}

override fun put(bundle: Bundle, key: String, value: ArticleFilters) {
bundle.putParcelable(key, value)
}
override fun parseValue(value: String): ArticleFilters {
return Json.decodeFromString<ArticleFilters>(value)
}

override fun serializeAsValue(value: ArticleFilters): String {
// The JSON is URI-encoded so that characters such as / or ? inside it don't split the route.
return Uri.encode(Json.encodeToString(value))
}
}

fun NavGraphBuilder.articleListScreen(
content: @Composable AnimatedContentScope.(NavBackStackEntry, ArticleFilters) -> Unit,
) {
// The typeMap is needed because the route's ArticleFilters field is not a type that Navigation
// handles by default.
composable<ArticleListRoute>(
typeMap = mapOf(
typeOf<ArticleFilters>() to articleFiltersNavType
)
) { backstackEntry ->
val route = backstackEntry.toRoute<ArticleListRoute>()
val filters = route.filters
content.invoke(this, backstackEntry, filters)
}
}

fun NavController.navigateToArticleList(
filters: ArticleFilters = ArticleFilters(emptyList()),
navOptions: NavOptions? = null,
) {
navigate(ArticleListRoute(filters), navOptions)
}
