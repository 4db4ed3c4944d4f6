/*
 * Prefixes a euro sign to a price string unless one is already there.
 */
package ticket.info

import javax.inject.Inject

class PriceFormatter @Inject constructor() {

    fun ensureEuroPrefix(price: String): String {
        return if (price.startsWith("€")) price else "€$price"
    }
}
