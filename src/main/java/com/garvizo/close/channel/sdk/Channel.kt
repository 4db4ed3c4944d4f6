/*
 * Data class for one channel: ids, name, time span, background color, optional image URLs, unread
 * count.
 */
package com.garvizo.close.channel.sdk

import java.util.Date

data class Channel(
    val id: String,
    val eventId: String,
    val name: String,
    val startDateTime: Date,
    val endDateTime: Date,
    val backgroundColor: Int,
    val backgroundImageUrl: String?,
    val profileImageUrl: String?,
    val unreadMessages: Int
)
