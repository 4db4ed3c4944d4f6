/*
 * Wires the article-detail screen into a Compose navigation graph and navigates to it. The screen
 * registers under the type-safe ArticleDetailRoute, and navigateToArticleDetail pushes a route
 * instance that carries the slug.
 */
package articledetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.articledetail.navigation.ArticleDetailRoute

fun NavGraphBuilder.articleDetailScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable<ArticleDetailRoute> { navBackStackEntry ->
        content(navBackStackEntry)
    }
}

fun NavController.navigateToArticleDetail(
    slug: String,
    navOptions: NavOptions? = null,
) {
    // When navOptions is null, the controller's default push behaviour applies.
    navigate(ArticleDetailRoute(slug), navOptions)
}
