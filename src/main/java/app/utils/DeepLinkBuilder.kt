/*
 * Builds an event deep link by appending a fixed event-target query parameter and the event ID to
 * the base URL, with no separator added.
 */
package app.utils

import javax.inject.Inject

class DeepLinkBuilder @Inject constructor() {
    fun buildEventDeepLink(deepLinkBaseUrl: String, eventId: String): String {
        return deepLinkBaseUrl + "&unibetTarget=betting/sports/event/" + eventId
    }
}
