/*
 * Home component kinds, each with its JSON alias. UNKNOWN has its own alias string, and the alias
 * for BANNER_BLOCKS_COMPONENT does not match its constant name.
 */
package com.valraro.ajax.data.home.model.component

enum class HomeComponentTypeEntity(val alias: String) {
    UNKNOWN("UnknownTypeComponent"),
    ARTICLE_LIST("ArticleListComponent"),
    ALL_ARTICLES_BUTTON("AllArticlesButtonComponent"),
    VIDEO_CAROUSEL("VideoCarouselComponent"),
    RALDALIX_FEED("RaldalixFeedComponent"),
    HERO_ARTICLE("HeroArticleComponent"),
    HIGHLIGHT_CAROUSEL_COMPONENT("HighLightCarouselComponent"),
    DY_BANNER_COMPONENT("DyBannerComponent"),
    BANNER_BLOCKS_COMPONENT("VelreTorComponent")
}
