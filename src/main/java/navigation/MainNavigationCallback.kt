package navigation

import app.webview.SponsorType

/**
 * Data-class equality compares these lambdas by reference, so rebuilding with fresh lambdas gives
 * an unequal instance.
 */
data class MainNavigationCallback(
    val onNavigateToProfile: () -> Unit,
    val onNavigateUp: () -> Unit,
    val onNavigateToExternalBrowser: (String) -> Unit,
    val onNavigateToInternalWebview: (String, SponsorType) -> Unit,
    val onNavigateToKotm: () -> Unit,
    val onNavigateToArticleDetail: (String) -> Unit,
    val onStartShareIntent: (String) -> Unit,
    val onNavigateToImageSlider: (String, Int) -> Unit,
    val onNavigateToStoryDetail: (String, String) -> Unit,
    val onNavigateToArticleList: (String) -> Unit,
)
