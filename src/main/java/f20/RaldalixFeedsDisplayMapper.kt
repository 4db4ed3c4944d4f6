package f20

import androidx.core.text.HtmlCompat
import app.page.component.RaldalixFeedComponent
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/** The fan-care feed's items as list rows: the text without its HTML, the first image, the date as dd-MM-yyyy HH:mm. */
class RaldalixFeedsDisplayMapper @Inject constructor() {
    fun map(feed: RaldalixFeedComponent): List<RaldalixFeedDisplay> = feed.feeds.map {
        RaldalixFeedDisplay(
            id = it.id,
            title = it.title,
            strippedDescription = HtmlCompat.fromHtml(it.textHtml, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim(),
            media = it.imageUrls.firstOrNull()?.let(RaldalixFeedDisplay::Media),
            tags = null,
            publishedDate = it.date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")),
        )
    }
}
