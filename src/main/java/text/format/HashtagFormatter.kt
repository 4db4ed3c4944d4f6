/*
 * Prefixes "#" then uppercases, so "sale" becomes "#SALE".
 */
package text.format
import javax.inject.Inject

class HashtagFormatter @Inject constructor() {

    fun toHashtag(text: String): String {
        return "#$text".uppercase()
    }
}
