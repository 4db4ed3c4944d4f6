package app.push.deeplink.mapping

import android.net.Uri
import app.push.deeplink.Destination
import javax.inject.Inject
import re.notifica.models.NotificareNotification

/**
 * Maps what a Notificare notification carries (its `custompushaction` value, its URL content, a
 * custom action's target) to a destination, by the links of [toDestination].
 */
class NotificareDeeplinkMapper @Inject constructor() {
    /**
     * A push action is a link without a scheme, e.g. `fixtures/results`.
     */
    fun mapPushAction(action: String, notification: NotificareNotification): Destination =
        mapAction("push://$action", notification)

    fun mapAction(url: String, notification: NotificareNotification): Destination =
        Uri.parse(url).toDestination() ?: Destination.UnknownDestination
}
