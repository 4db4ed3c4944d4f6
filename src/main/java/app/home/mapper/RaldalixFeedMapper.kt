/*
 * Maps a feed entity to a component listing feed items, parsing each item's date with the injected
 * IsoDateTimeParser.
 */
package app.home.mapper

import app.datetime2.IsoDateTimeParser
import app.page.component.RaldalixFeedComponent
import app.util3.checkNotNull
import app.util3.checkNotNullWithMessage
import com.valraro.ajax.data.home.model.component.RaldalixFeedEntity
import javax.inject.Inject

class RaldalixFeedMapper @Inject constructor(private val homeDateFormatter: IsoDateTimeParser) {
    fun map(entity: RaldalixFeedEntity): RaldalixFeedComponent {
        // Null feed entries are dropped. In each kept item, the id and date go through
        // checkNotNullWithMessage. The title, HTML text and image list default to empty, and null
        // image URLs are removed. Nothing here catches a failed check or parse, so one bad item
        // makes the whole map call fail.
        return RaldalixFeedComponent(
            id = entity.id.checkNotNullWithMessage { "entity.id" },
            feeds = entity.content.orEmpty().filterNotNull().map { contentFeedItemEntity ->
                RaldalixFeedComponent.FeedItem(
                    id = contentFeedItemEntity.id.checkNotNullWithMessage { "feed.id" },
                    title = contentFeedItemEntity.title.orEmpty(),
                    date = homeDateFormatter.parseDateTime(contentFeedItemEntity.date.checkNotNullWithMessage { "feed.date" }),
                    textHtml = contentFeedItemEntity.text.orEmpty(),
                    imageUrls = contentFeedItemEntity.images.orEmpty().filterNotNull()
                )
            }
        )
    }
}
