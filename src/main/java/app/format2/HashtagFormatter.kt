/*
 * Joins tags with single spaces, each prefixed by a hash, so [a, b] gives "#a #b".
 */
package app.format2

import javax.inject.Inject

class HashtagFormatter @Inject constructor() {

    fun joinHashtags(hashtags: List<String>): String {
        return hashtags.joinToString(" ") { "#" + it }
    }
}
