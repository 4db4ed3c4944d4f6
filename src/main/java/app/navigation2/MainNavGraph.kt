/*
 * Registers the main app's destinations on a NavGraphBuilder and gives each one its composable
 * content, built from the callbacks and interactor the caller passes in. Only MainScreen receives
 * all three dependencies. The other destinations use mainNavigationCallback alone, for going back
 * or opening an article detail.
 */
package app.navigation2

import androidx.navigation.NavGraphBuilder
import app.articledetail.ui.articleDetailScreen as articleDetailScreenFull
import app.imageslider.ImageSliderScreen
import app.main.screen.MainScreen
import app.story.pager.TalbeLorScreen
import app.ui.article.ArticleListScreen
import app.navigation.articles.articleListScreen as addArticleListGraph
import articledetail.navigation.articleDetailScreen
import Bj.imageSliderScreen as registerImageSliderScreen
import Fk.storyDetailGraph
import Kj.mainScreen
import navigation.MainNavigationCallback
import navigation.TicketNavigationCallback
import ui.main.pager2.MainPagerInteractor
import ui.webview.navigation.addInternalWebviewScreen

fun NavGraphBuilder.addMainNavGraph(
    mainNavigationCallback: MainNavigationCallback,
    ticketNavigationCallback: TicketNavigationCallback,
    mainPagerInteractor: MainPagerInteractor,
) {
    mainScreen {
        MainScreen(
            mainNavigationCallback = mainNavigationCallback,
            ticketNavigationCallback = ticketNavigationCallback,
            mainPagerInteractor = mainPagerInteractor,
        )
    }

    // Unlike the other destinations here, the webview content comes as a ready-made value from
    // InternalWebviewComposables rather than an inline lambda.
    addInternalWebviewScreen(InternalWebviewComposables.internalWebviewContent)

    articleDetailScreen {
        articleDetailScreenFull(
            mainNavigationCallback = mainNavigationCallback
        )
    }

    // The first lambda argument is ignored. The image list and start index go straight to the
    // slider, and back navigation goes up the stack.
    registerImageSliderScreen { _, images, initialIndex ->
        ImageSliderScreen(
            initialIndex = initialIndex,
            images = images,
            onNavigateBack = mainNavigationCallback.onNavigateUp,
        )
    }

    storyDetailGraph {
        TalbeLorScreen(
            onCloseRequest = mainNavigationCallback.onNavigateUp,
        )
    }

    // The first argument is ignored. Tapping an article navigates to its detail by slug, so each
    // listed article needs a slug the detail route can resolve.
    addArticleListGraph { _, articleFilters ->
        ArticleListScreen(
            filters = articleFilters,
            onArticleClick = { mainNavigationCallback.onNavigateToArticleDetail(it.slug) },
        )
    }

}
