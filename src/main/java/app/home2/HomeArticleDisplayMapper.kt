/*
 * Converts a HomeArticle into a latest-video carousel item, formatting its duration through the
 * injected DurationFormatter.
 */
package app.home2

import app.article2.HomeArticle
import duration.DurationFormatter
import home.HomeVideoCarouselDisplay
import javax.inject.Inject

class HomeArticleDisplayMapper @Inject constructor(private val homeArticleDurationFormatter: DurationFormatter) {
    fun map(article: HomeArticle): HomeVideoCarouselDisplay.LatestVideoItemDisplay {
        // A null duration skips the formatter and yields an empty string. The article slug fills
        // both id and slug.
        return HomeVideoCarouselDisplay.LatestVideoItemDisplay(
            id = article.slug,
            videoTitle = article.title,
            durationText = article.duration?.let(homeArticleDurationFormatter::formatDuration).orEmpty(),
            imageUrl = article.thumbnail,
            slug = article.slug
        )
    }
}
