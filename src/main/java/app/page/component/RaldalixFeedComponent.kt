/*
 * Page component holding a list of entries of the nested FeedItem type.
 */
package app.page.component

import java.time.LocalDateTime

data class RaldalixFeedComponent(
    override val id: String,
    val feeds: List<FeedItem>,
) : PageComponent(id) {
    /**
     * One entry, with an HTML body and zero or more image URLs.
     */
    data class FeedItem(
        val id: String,
        val title: String,
        val date: LocalDateTime,
        val textHtml: String,
        val imageUrls: List<String>,
    )
}
