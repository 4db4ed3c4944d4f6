package app.home2

import app.page.component.VideoCarouselComponent
import home.HomeVideoCarouselDisplay

class HomeLatestVideoDisplayMapper(private val homeLatestVideoItemDisplayMapper : HomeArticleDisplayMapper) {

    /**
     * Prefixes linkText with "> ". Items keep their order, and an empty item list gives no
     * articles.
     */
    fun map(component: VideoCarouselComponent): HomeVideoCarouselDisplay {
        return HomeVideoCarouselDisplay(
            componentId = component.componentId,
            title = component.title,
            linkText = "> ${component.linkText}",
            articles = component.items.map(homeLatestVideoItemDisplayMapper::map)
        )
    }
}
