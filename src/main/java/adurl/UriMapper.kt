/*
 * Wraps Android's Uri.parse behind an injectable instance used by AdUrlBuilder.
 */
package adurl

import android.net.Uri
import javax.inject.Inject

class UriMapper @Inject constructor() {

    fun parse(url: String): Uri = Uri.parse(url)
}
