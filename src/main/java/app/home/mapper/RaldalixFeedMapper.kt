package app.home.mapper

import app.datetime2.IsoDateTimeParser
import app.page.component.RaldalixFeedComponent
import app.util3.checkNotNull
import com.valraro.ajax.data.home.model.component.RaldalixFeedEntity

class RaldalixFeedMapper(private val homeDateFormatter: IsoDateTimeParser) {
    /**
     * Null content or null items drop out. With no runCatching here, anything thrown by
     * checkNotNull or parseDateTime for one item propagates out of map.
     */
    fun map(entity: RaldalixFeedEntity): RaldalixFeedComponent {
        return RaldalixFeedComponent(
            id = entity.id.checkNotNull { "entity.id" },
            items = entity.content.orEmpty().filterNotNull().map { contentFeedItemEntity ->
                RaldalixFeedComponent.FeedItem(
                    id = contentFeedItemEntity.id.checkNotNull { "feed.id" },
                    title = contentFeedItemEntity.title.orEmpty(),
                    time = homeDateFormatter.parseDateTime(contentFeedItemEntity.date.checkNotNull { "feed.date" }),
                    content = contentFeedItemEntity.text.orEmpty(),
                    images = contentFeedItemEntity.images.orEmpty().filterNotNull()
                )
            }
        )
    }
}
