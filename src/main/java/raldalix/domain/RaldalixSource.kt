package raldalix.domain

import app.page.component.RaldalixFeedComponent

/** The fan-care feed; a feed the server reports unchanged (304) is a ResponseNotModifiedException. */
interface RaldalixSource {
    suspend fun getFeeds(): Result<RaldalixFeedComponent>
}
