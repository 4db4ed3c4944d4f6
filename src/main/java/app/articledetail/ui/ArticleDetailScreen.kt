/*
 * Compose screen for one article. The view model's uiState is collected, and each state decides
 * what is drawn. A loaded state hands its ArticleDetailDisplay to ArticleDetailContent, which
 * chooses among a live-blog page, a legacy HTML page or the native item list, and then lays the
 * header over it. All navigation leaves through the lambdas of MainNavigationCallback; apart from
 * the list's scroll position, the screen keeps no state of its own.
 */
package app.articledetail.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.articledetail3.ArticleDetailDisplay
import app.ui.components.EdgeToEdgeSurface
import app.ui.components.LoadingScreen
import articledetail.listitem.ArticleDetailList
import com.valraro.ajax.ui.compose.screens.imageslider.model.ImageSliderImageDisplay
import error.view.ErrorContent
import navigation.MainNavigationCallback
import ui.articledetail.header.ArticleDetailHeader
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.web.HtmlContent
import ui.web.LiveBlog

/**
 * The article of the route's slug: loading, then its header over the detail list (a live blog or legacy HTML
 * article shows its web page instead), or the error with its retry.
 */
@Composable
fun articleDetailScreen(
    modifier: Modifier = Modifier,
    mainNavigationCallback: MainNavigationCallback,
    viewModel: ArticleDetailViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen each time the view model emits a new state.
    val uiState by viewModel.uiState.collectAsState()

    // Loads once when the screen enters composition; the error screen's button loads again.
    LaunchedEffect(Unit) {
        viewModel.loadArticleDetail()
    }

    EdgeToEdgeSurface(modifier = modifier) {
        // A CreateCaseRequest must carry an ArticleDetailDisplay, because the cast throws
        // otherwise. Any other state apart from ErrorState, InitialState included, shows the
        // loader.
        when (val state = uiState) {
            is CreateCaseRequest<*> -> ArticleDetailContent(
                display = state.data as ArticleDetailDisplay,
                callback = mainNavigationCallback,
            )
            is ErrorState -> ErrorContent(display = state.errorDisplay)
            else -> LoadingScreen()
        }
    }
}

/**
 * Renders a loaded article. When the image slider opens, each image is passed with its large URL
 * if it has one, otherwise its normal URL, with its description as caption, together with the
 * tapped index.
 */
@Composable
private fun ArticleDetailContent(
    display: ArticleDetailDisplay,
    callback: MainNavigationCallback,
) {
    val scrollState = rememberScrollState()
    // A Box, so the header, which is drawn after the body, sits on top of it at the top edge.
    Box(modifier = Modifier.fillMaxSize()) {
        // The cases are checked in order: live blog, then legacy HTML, then the native list. A
        // flag that is set without its URL falls through to the next case.
        when {
            // Links inside the live blog open in the external browser through the callback.
            display.isLiveBlog && display.liveBlogUrl != null -> LiveBlog(
                url = display.liveBlogUrl,
                onOverrideUrlLoading = callback.onNavigateToExternalBrowser,
            )
            // In legacy HTML, article links open inside the app and all other links open in the
            // external browser. A missing CSS link becomes an empty string.
            display.isLegacyHtmlContent && display.legacyHtmlContent != null -> HtmlContent(
                url = display.legacyHtmlContent,
                cssLink = display.legacyHtmlCssLink.orEmpty(),
                onArticleClick = callback.onNavigateToArticleDetail,
                onUrlClick = callback.onNavigateToExternalBrowser,
            )
            else -> ArticleDetailList(
                modifier = Modifier.fillMaxSize(),
                displays = display.articleDetailItems,
                header = display.relatedArticles,
                isLightTheme = !display.isDark,
                scrollState = scrollState,
                onNavigateToImageSlider = { images, index ->
                    callback.onNavigateToImageSlider(
                        images.map { ImageSliderImageDisplay(imageUrl = it.largeImageUrl ?: it.imageUrl, caption = it.description) },
                        index,
                    )
                },
                onNavigateToArticle = callback.onNavigateToArticleDetail,
                onNavigateToExternalBrowser = callback.onNavigateToExternalBrowser,
            )
        }
        // The transparent header (over the header image) fades in as the list scrolls.
        display.header?.let { header ->
            ArticleDetailHeader(
                modifier = Modifier.align(Alignment.TopCenter),
                display = header,
                imageSource = if (display.isHeaderTransparent) scrollState else null,
                onNavigateBack = callback.onNavigateUp,
                onOpenShareDialog = { callback.onStartShareIntent(it.url) },
            )
        }
    }
}
