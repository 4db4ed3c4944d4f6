/*
 * Renders the home feed. HomeScreen collects the view model's state, starts the first load and
 * switches between a loading screen, the feed and an error view. HomeScreenContent turns each
 * component of HomeDisplay.items, in order, into rows of one LazyColumn inside a pull-to-refresh
 * container. It sends clicks to MainNavigationCallback and reports banner-block clicks to the
 * display before navigating. Each pull increments a shared refresh counter that resets the story,
 * banner and product recommendation rows, and most rows go through HomeContentItem, which animates
 * the row and adds a gap below it.
 */
package app.home.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import error.view.ErrorContent
import app.home.allarticles.HomeAllArticlesButton
import hero.HomeHeroArticle
import app.home.banner.HomeBanner
import app.home.highlighted.HomeHighlightedRow
import app.home.recommendations.HomeProductRecommendations
import app.home.video.HomeVideoCarousel
import app.ui.article.ArticleFilter
import app.ui.components.LoadingScreen
import app.webview.SponsorType
import articleheader.HomeArticleHeader
import velretor.BannerBlockRow
import com.valraro.ajax.ui.compose.screens.articles.ArticleFilters
import home.HomeAllArticlesButtonComponentDisplay
import home.HomeArticleListComponentDisplay
import home.HomeBannerBlockComponentDisplay
import home.HomeBannerComponentDisplay
import home.HomeDisplay
import home.HomeHeroArticleDisplay
import home.HomeHighlightedComponentDisplay
import home.HomeProductRecommendationComponentDisplay
import home.HomeRadioBlockDisplay
import home.HomeStoriesComponentDisplay
import home.HomeVideoCarouselDisplay
import navigation.MainNavigationCallback
import radio.component.HomeRadioBlock
import stories.renderStories
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.theme.AppTheme
import ui.home.article.HomeArticleListItem

/**
 * Entry point for the home route: reads the view model's state as Compose state and picks what to
 * draw from its current type. By default the view model comes from Hilt, scoped to the current
 * navigation destination, so callers normally pass only the callback.
 */
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    callback: MainNavigationCallback,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // collectAsState starts from the state flow's current value and recomposes on each new value,
    // so the when below always sees the latest state.
    val uiState by viewModel.state.collectAsState()

    // Keyed on Unit, this runs once when HomeScreen enters composition, not on each recomposition;
    // it runs again only if the screen leaves composition and comes back. Pull-to-refresh goes
    // through display.onRefreshHome rather than this call.
    LaunchedEffect(Unit) {
        viewModel.loadHome(refresh = false)
    }

    // Binding uiState to a local val lets each branch smart-cast it, which a delegated property
    // such as uiState does not allow.
    when (val state = uiState) {
        is InitialState -> LoadingScreen(modifier = modifier)
        is CreateCaseRequest<*> -> {
            // CreateCaseRequest is matched with a star projection, so its data is cast to
            // HomeDisplay here and the rest of the screen works only with that display.
            HomeScreenContent(
                modifier = modifier,
                display = state.data as HomeDisplay,
                callback = callback
            )
        }
        is ErrorState -> {
            ErrorContent(
                modifier = modifier,
                display = state.errorDisplay
            )
        }
    }
}

/**
 * Draws a loaded HomeDisplay: the rows, the refreshing flag and the refresh and reporting actions
 * come from display, while every navigation goes through callback. The opt-ins cover
 * PullToRefreshBox and stickyHeader, and spacing is the default gap below each row.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun HomeScreenContent(
    modifier: Modifier = Modifier,
    display: HomeDisplay,
    callback: MainNavigationCallback,
    spacing: Dp = AppTheme.dimens.spacing
) {
    // Incremented on every pull-to-refresh so that keyed items are recreated
    val refreshCount = remember { mutableIntStateOf(0) }
    // Remembered per display so the lambda always calls the current display's onRefreshHome; the
    // refresh request goes out before the counter moves, and the counter, being a remembered state
    // object, survives a change of display.
    val onRefresh: () -> Unit = remember(display) {
        {
            display.onRefreshHome()
            refreshCount.intValue++
        }
    }
    // The indicator follows display.isRefreshing, so it stays visible until a display arrives with
    // the flag cleared; the box itself only forwards the pull gesture to onRefresh.
    PullToRefreshBox(
        modifier = modifier.fillMaxSize(),
        isRefreshing = display.isRefreshing,
        onRefresh = onRefresh,
    ) {
        // The list builder is remembered on display, spacing and callback so the LazyColumn
        // receives the same lambda while none of them changes. refreshCount is not a key because
        // it is read inside the item bodies when each row composes, not while the list is built.
        val content: LazyListScope.() -> Unit =
            remember(display, spacing, callback) {
                {
                    // Rows follow the order of display.items. Each component adds one lazy item,
                    // except the radio block, which adds a sticky header, and the article list,
                    // which adds a header plus one item per article. No row gets an explicit key,
                    // so rows are identified by position.
                    display.items.forEach { component ->
                        when (component) {
                            is HomeHeroArticleDisplay -> {
                                // Hero and highlighted rows pass the callbacks straight through
                                // and are not wrapped in key, so a refresh does not reset them.
                                item {
                                    HomeContentItem(spacing = spacing) {
                                        HomeHeroArticle(
                                            modifier = Modifier.fillMaxWidth(),
                                            display = component,
                                            onShareClick = callback.onStartShareIntent,
                                            onArticleClick = callback.onNavigateToArticleDetail,
                                        )
                                    }
                                }
                            }

                            is HomeHighlightedComponentDisplay -> {
                                item {
                                    HomeContentItem(spacing = spacing) {
                                        HomeHighlightedRow(
                                            modifier = Modifier.fillMaxWidth(),
                                            display = component,
                                            onItemShareClick = callback.onStartShareIntent,
                                            onArticleClick = callback.onNavigateToArticleDetail,
                                        )
                                    }
                                }
                            }

                            is HomeStoriesComponentDisplay -> {
                                item {
                                    // When refreshCount changes, key starts a new group, so the
                                    // stories row is composed from scratch and anything it
                                    // remembered is dropped; after two pulls the key has gone 0,
                                    // 1, 2 and the row was rebuilt each time.
                                    key(refreshCount.intValue) {
                                        HomeContentItem(spacing = spacing) {
                                            renderStories(
                                                modifier = Modifier.fillMaxWidth(),
                                                display = component.stories,
                                                onStoryClick = callback.onNavigateToStoryDetail
                                            )
                                        }
                                    }
                                }
                            }

                            is HomeBannerComponentDisplay -> {
                                item {
                                    // Same reset on refresh as the stories row, applied to the
                                    // banner.
                                    key(refreshCount.intValue) {
                                        HomeContentItem(spacing = spacing) {
                                            HomeBanner(
                                                modifier = Modifier.fillMaxWidth(),
                                                display = component,
                                                onBannerClick = callback.onNavigateToExternalBrowser
                                            )
                                        }
                                    }
                                }
                            }

                            is HomeBannerBlockComponentDisplay -> {
                                item {
                                    HomeContentItem(spacing = spacing) {
                                        // DY items first report their id to the display, then open
                                        // the url in the in-app webview tagged SponsorType.DY;
                                        // remembered on display and callback so BannerBlockRow
                                        // gets the same lambda until either changes.
                                        val onItemClick = remember(display, callback) {
                                            { id: String, url: String ->
                                                display.reportSponsorClick(id)
                                                callback.onNavigateToInternalWebview(
                                                    url,
                                                    SponsorType.DY
                                                )
                                            }
                                        }
                                        // Sponsor items also report first, then isExternal picks
                                        // the target: true opens url in the external browser,
                                        // false opens it in the in-app webview tagged
                                        // SponsorType.SPONSOR.
                                        val onItemClicks = remember(display, callback) {
                                            { id: String, url: String, isExternal: Boolean ->
                                                display.reportSponsorClick(id)
                                                if (isExternal) {
                                                    callback.onNavigateToExternalBrowser(url)
                                                } else {
                                                    callback.onNavigateToInternalWebview(
                                                        url,
                                                        SponsorType.SPONSOR
                                                    )
                                                }
                                            }
                                        }

                                        // The Kotm action records its click through
                                        // reportKotmClick rather than reportSponsorClick, then
                                        // navigates.
                                        val onActionClick = remember(display, callback) {
                                            {
                                                display.reportKotmClick()
                                                callback.onNavigateToKotm()
                                            }
                                        }

                                        BannerBlockRow(
                                            modifier = Modifier.fillMaxWidth(),
                                            display = component,
                                            onDYItemClick = onItemClick,
                                            onSponsorClick = onItemClicks,
                                            onKotmClick = onActionClick
                                        )
                                    }
                                }
                            }

                            is HomeRadioBlockDisplay -> {
                                // The radio block becomes a sticky header, so it stays pinned at
                                // the top of the list once scrolled past. It skips
                                // HomeContentItem, so it gets no gap below and no item animation.
                                stickyHeader {
                                    HomeRadioBlock(
                                        modifier = Modifier.fillMaxWidth(),
                                        item = component.homeRadioDisplay,
                                        onClickPlay = component.onClickRadioPlay
                                    )
                                }
                            }

                            is HomeVideoCarouselDisplay -> {
                                item {
                                    HomeContentItem(spacing = spacing) {
                                        // The all-videos action opens the article list filtered to
                                        // ArticleFilter.VIDEO alone; only callback is a key
                                        // because the lambda uses nothing from display.
                                        val onFiltersClick =
                                            remember(callback) {
                                                {
                                                    callback.onNavigateToArticleList(
                                                        ArticleFilters(
                                                            listOf(
                                                                ArticleFilter.VIDEO
                                                            )
                                                        )
                                                    )
                                                }
                                            }
                                        HomeVideoCarousel(
                                            modifier = Modifier.fillMaxWidth(),
                                            display = component,
                                            onAllVideosClick = onFiltersClick,
                                            onVideoClick = callback.onNavigateToArticleDetail
                                        )
                                    }
                                }
                            }

                            is HomeProductRecommendationComponentDisplay -> {
                                item {
                                    // Product recommendations are reset on refresh, like the
                                    // stories and banner rows.
                                    key(refreshCount.intValue) {
                                        HomeContentItem(spacing = spacing) {
                                            // onClickChip and onGoToArticle behave the same: each
                                            // opens the given url in the in-app webview tagged
                                            // SponsorType.FAN_SHOP, with no click reporting.
                                            val onClickChip = remember(callback) {
                                                { url: String ->
                                                    callback.onNavigateToInternalWebview(
                                                        url,
                                                        SponsorType.FAN_SHOP
                                                    )
                                                }
                                            }
                                            val onGoToArticle =
                                                remember(callback) {
                                                    { url: String ->
                                                        callback.onNavigateToInternalWebview(
                                                            url,
                                                            SponsorType.FAN_SHOP
                                                        )
                                                    }
                                                }
                                            HomeProductRecommendations(
                                                modifier = Modifier.fillMaxWidth(),
                                                componentDisplay = component,
                                                onProductClick = onClickChip,
                                                onEvbeVelClick = onGoToArticle,
                                            )
                                        }
                                    }
                                }
                            }

                            is HomeAllArticlesButtonComponentDisplay -> {
                                item {
                                    HomeContentItem(spacing = spacing) {
                                        // Unlike the video carousel, this opens the article list
                                        // with ArticleFilters built from its default arguments.
                                        val onClick = remember(callback) {
                                            {
                                                callback.onNavigateToArticleList(ArticleFilters())
                                            }
                                        }
                                        HomeAllArticlesButton(
                                            modifier = Modifier.fillMaxWidth(),
                                            text = component.text,
                                            onClick = onClick
                                        )
                                    }
                                }
                            }

                            is HomeArticleListComponentDisplay -> {
                                item {
                                    // The section title uses AppTheme.dimens.medium as its gap
                                    // instead of spacing.
                                    HomeContentItem(spacing = AppTheme.dimens.medium) {
                                        HomeArticleHeader(
                                            modifier = Modifier.fillMaxWidth(),
                                            title = component.title
                                        )
                                    }
                                }

                                val items = component.articleListItem

                                // Each article is its own lazy item, so only rows near the
                                // viewport are composed; showDivider = false leaves no gap between
                                // articles.
                                itemsIndexed(items) { index, articleListItem ->
                                    HomeContentItem(
                                        showDivider = false,
                                        spacing = spacing
                                    ) {
                                        HomeArticleListItem(
                                            modifier = Modifier.fillMaxWidth(),
                                            display = articleListItem,
                                            onArticleClick = callback.onNavigateToArticleDetail
                                        )
                                        // Extra space below the last article of the list
                                        if (index == component.articleListItem.size - 1) {
                                            // With 5 articles, the row with index 4 matches 5 - 1
                                            // and gets the dividerSpacing gap; an empty list adds
                                            // no article rows, so only the header shows.
                                            Spacer(modifier = Modifier.height(AppTheme.dimens.dividerSpacing))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = content
        )
    }
}

/**
 * Wraps one lazy row in a full-width column that animates with the list and, when showDivider is
 * true, adds a Spacer of height spacing after the content. It extends LazyItemScope because
 * animateItem is only available there, so it can be called only inside an item block.
 */
@Composable
private fun LazyItemScope.HomeContentItem(
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
    spacing: Dp = AppTheme.dimens.spacing,
    content: @Composable ColumnScope.() -> Unit
) {
    // animateItem lets the lazy list animate this row as it appears, disappears or moves.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .animateItem()
    ) {
        content()
        // Only the gap is conditional: content is always drawn first, so any gap sits below it.
        if (showDivider) {
            Spacer(modifier = Modifier.height(spacing))
        }
    }
}
