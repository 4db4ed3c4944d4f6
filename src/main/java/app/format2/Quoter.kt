/*
 * Wraps the given text in a pair of double quotes, so hi becomes "hi".
 */
package app.format2

import javax.inject.Inject

class Quoter @Inject constructor() {

    fun quote(quote: String): String = "\"" + quote + "\""
}
