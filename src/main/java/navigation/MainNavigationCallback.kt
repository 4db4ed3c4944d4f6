/*
 * Groups the lambdas a main screen calls to navigate, open links or share, so the screen does not
 * need a navigator itself.
 */
package navigation

import app.webview.SponsorType
import com.valraro.ajax.ui.compose.screens.articles.ArticleFilters
import com.valraro.ajax.ui.compose.screens.imageslider.model.ImageSliderImageDisplay

/**
 * Each property has no default, so callers must supply all ten lambdas; onNavigateToImageSlider
 * takes the images plus an Int, and onNavigateToStoryDetail takes a String plus a list of strings.
 */
data class MainNavigationCallback(
    val onNavigateToProfile: () -> Unit,
    val onNavigateUp: () -> Unit,
    val onNavigateToExternalBrowser: (String) -> Unit,
    val onNavigateToInternalWebview: (String, SponsorType) -> Unit,
    val onNavigateToKotm: () -> Unit,
    val onNavigateToArticleDetail: (String) -> Unit,
    val onStartShareIntent: (String) -> Unit,
    val onNavigateToImageSlider: (List<ImageSliderImageDisplay>, Int) -> Unit,
    val onNavigateToStoryDetail: (String, List<String>) -> Unit,
    val onNavigateToArticleList: (ArticleFilters) -> Unit,
)
