/*
 * Builds a home video carousel display from a VideoCarouselComponent and hands each item to
 * HomeArticleDisplayMapper.
 */
package app.home2

import app.page.component.VideoCarouselComponent
import home.HomeVideoCarouselDisplay
import javax.inject.Inject

class HomeLatestVideoDisplayMapper @Inject constructor(private val homeLatestVideoItemDisplayMapper : HomeArticleDisplayMapper) {

    fun map(component: VideoCarouselComponent): HomeVideoCarouselDisplay {
        // The link text gets a "> " prefix, so "All videos" becomes "> All videos". Items keep
        // their order.
        return HomeVideoCarouselDisplay(
            id = component.id,
            title = component.title,
            linkText = "> ${component.linkText}",
            videoItems = component.items.map(homeLatestVideoItemDisplayMapper::map)
        )
    }
}
