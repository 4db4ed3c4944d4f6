package app.profile.formatter

import javax.inject.Inject

/**
 * Formats the profile's notification count (the fan's unread Close chat messages); none shows no badge.
 */
class ProfileNotificationCountFormatter @Inject constructor() {

    fun format(count: Int): String? = count.takeIf { it > 0 }?.toString()
}
