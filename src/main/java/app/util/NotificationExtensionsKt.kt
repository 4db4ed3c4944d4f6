/*
 * Finds an extra whose key equals the trimmed, lowercased search key, and returns its value only
 * when that value is a String.
 */
package app.util

import re.notifica.models.NotificareNotification

fun NotificareNotification.customValue(searchKey: String): String? =
    extra.entries.find { it.key == searchKey.trimmedLowercase() }?.value as? String
