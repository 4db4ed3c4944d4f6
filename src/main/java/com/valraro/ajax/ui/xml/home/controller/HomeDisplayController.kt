/*
 * Turns an ordered list of home screen sections into Epoxy models, with one builder per section
 * type, and forwards the taps it handles to the single callback as HomeAction values. buildModels
 * walks the list in order and dispatches each section by its runtime type. The matching builder
 * then adds zero or more models, so screen order follows list order. Several builders drop a
 * section entirely when its content is empty, so a section in the data does not guarantee a row on
 * screen.
 */
package com.valraro.ajax.ui.xml.home.controller

import android.content.Context
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.TypedEpoxyController
import ej.HomeAction
import ej.HomeBannerAction
import ej.HomeHighlightedAction
import jj.AllArticlesButtonModel
import jj.RaldalixFeedsModel
import jj.HeroArticleModel
import jj.HighlightedModel
import jj.HomeArticleListModel
import jj.HomeVelreTorModel
import jj.HomeBannerModel
import jj.HomeDisplayModel
import jj.ProductRecommendationsModel
import jj.VideoCarouselModel
import lj.AllArticlesButtonViewModel
import lj.ArticleItemViewModel
import lj.ArticleListHeaderViewModel
import lj.BannerBlockViewModel
import lj.RaldalixFeedViewModel
import lj.RaldalixHeaderViewModel
import lj.HeroArticleViewModel
import lj.HighlightedViewModel
import lj.HomeBannerViewModel
import lj.ProductRecommendationsViewModel
import lj.VideoCarouselViewModel

class HomeDisplayController(
    private val context: Context,
    private val callback: (HomeAction) -> Unit,
) : TypedEpoxyController<List<HomeDisplayModel>>() {

    /**
     * Static Epoxy setting: passing null removes the default snap helper, so carousels built after
     * this, in this controller or any other, scroll without snapping to items.
     */
    init {
        Carousel.setDefaultGlobalSnapHelperFactory(null)
    }

    /**
     * A single button row whose click reports the button's own id as an AllArticles action.
     */
    private fun buildAllArticlesButtonView(display: AllArticlesButtonModel) {
        AllArticlesButtonViewModel()
            .id(display.id)
            .title(display.title)
            .onClick { callback.invoke(HomeAction.AllArticles(display.id)) }
            .let {
                add(it)
            }
    }

    private fun buildHomeArticleListView(display: HomeArticleListModel) {
        // The header's id is the title itself, so each article list on the screen needs a distinct
        // title to keep model ids unique.
        ArticleListHeaderViewModel()
            .id(display.title)
            .title(display.title)
            .let {
                add(it)
            }

        // Articles follow the header as flat rows of the main list, not a nested carousel, and
        // each row opens its own article id.
        display.articles.forEach { article ->
            ArticleItemViewModel()
                .id(article.id)
                .article(article)
                .onClick { callback.invoke(HomeAction.Article(article.id)) }
                .let {
                    add(it)
                }
        }
    }

    private fun buildHomeVelreTorView(display: HomeVelreTorModel) {
        // all is true for an empty list, so a section with no blocks is dropped just like one
        // whose blocks all lack images; one image is enough to show the carousel.
        if (display.blocks.all { it.image == null }) return

        CarouselModel_()
            .id(display.id)
            .g(display.visibleItemCount)
            .padding(Carousel.Padding(display.horizontalPadding, 0, display.horizontalPadding, 0, display.itemSpacing))
            .models(
                display.blocks?.mapNotNull { block ->
                    // Blocks without an image are left out of the carousel
                    if (block.image != null) {
                        BannerBlockViewModel()
                            .id(block.id)
                            .block(block)
                            .onClick { callback.invoke(HomeAction.BannerBlock(block)) }
                    } else {
                        null
                    }
                },
            )
            .let {
                add(it)
            }
    }

    private fun buildHomeBannerView(display: HomeBannerModel) {
        // Hidden only when both texts are missing; a null title with a description, or the
        // reverse, still shows the banner.
        if (display.title.isNullOrEmpty() && display.description.isNullOrEmpty()) return

        HomeBannerViewModel()
            .id(display.id)
            .banner(display)
            .onAction { action ->
                when (action) {
                    is HomeBannerAction.Banner -> {
                        callback.invoke(HomeAction.Banner(action.id))
                    }
                    is HomeBannerAction.Block -> {
                        callback.invoke(HomeAction.Block(action.id))
                    }
                }
            }
            .let {
                add(it)
            }
    }

    private fun buildHomeRaldalixFeedsView(display: RaldalixFeedsModel) {
        // The header and its more link appear only when at least one feed exists; with no feeds
        // this builder adds nothing.
        if (display.feeds.isNotEmpty()) {
            RaldalixHeaderViewModel()
                .id(display.header.id)
                .header(display.header)
                .onMoreClick {
                    // RaldalixFeeds carries no id, so every such section sends the same action.
                    callback.invoke(HomeAction.RaldalixFeeds)
                }
                .let {
                    add(it)
                }
        }
        // Feed rows get no click handler here, so taps on individual feeds are not reported
        // through the callback.
        display.feeds.forEach {
            RaldalixFeedViewModel()
                .id(it.id)
                .feed(it)
                .let { viewModel ->
                    add(viewModel)
                }
        }
    }

    private fun buildHomeHeroArticleView(display: HeroArticleModel) {
        HeroArticleViewModel()
            .id(display.id)
            .heroArticle(display)
            .onClick {
                // Tapping opens the article by articleId, which is separate from the section's own
                // id used as the model id.
                callback.invoke(HomeAction.Article(display.articleId))
            }
            .let {
                add(it)
            }
    }

    private fun buildHomeHighlightedView(display: HighlightedModel) {
        HighlightedViewModel()
            .id(display.id)
            .highlighted(display)
            .onAction { action ->
                when (action) {
                    is HomeHighlightedAction.Article -> {
                        callback.invoke(HomeAction.Article(action.id))
                    }
                    is HomeHighlightedAction.Item -> {
                        callback.invoke(HomeAction.HighlightedItem(action.itemId))
                    }
                    is HomeHighlightedAction.Highlighted -> {
                        callback.invoke(HomeAction.Highlighted(action.id))
                    }
                }
            }
            .let {
                add(it)
            }
    }

    private fun buildProductRecommendationsView(display: ProductRecommendationsModel) {
        // Both a title and at least one product are required; a null product list counts as empty,
        // while an empty title string still passes.
        if (display.title == null || display.products.isNullOrEmpty()) return
        ProductRecommendationsViewModel()
            .id(display.id)
            .recommendations(display)
            .onProductItemClick { id, attr -> callback.invoke(HomeAction.ProductRecommendationItem(id, attr)) }
            .onProductClick { id, url -> callback.invoke(HomeAction.ProductRecommendation(id, url)) }
            .let { add(it) }
    }

    private fun buildVideoCarouselView(display: VideoCarouselModel) {
        VideoCarouselViewModel()
            .id(display.id)
            .videoCarousel(display)
            .onVideoClick { callback.invoke(HomeAction.Article(it)) }
            .onMoreClick { callback.invoke(HomeAction.Video(display.id)) }
            .let {
                add(it)
            }
    }

    override fun buildModels(data: List<HomeDisplayModel>) {
        for (display in data) {
            // when is used as a statement, so a section type without a branch adds no models
            // instead of failing.
            when (display) {
                is HeroArticleModel -> buildHomeHeroArticleView(display)
                is HomeVelreTorModel -> buildHomeVelreTorView(display)
                is VideoCarouselModel -> buildVideoCarouselView(display)
                is HighlightedModel -> buildHomeHighlightedView(display)
                is HomeArticleListModel -> buildHomeArticleListView(display)
                is RaldalixFeedsModel -> buildHomeRaldalixFeedsView(display)
                is HomeBannerModel -> buildHomeBannerView(display)
                is AllArticlesButtonModel -> buildAllArticlesButtonView(display)
                is ProductRecommendationsModel -> buildProductRecommendationsView(display)
            }
        }
    }
}
