package adurl

import android.net.Uri

class UriMapper {

    /**
     * Uri.parse does not validate, so malformed strings still return a Uri.
     */
    fun parse(url: String): Uri = Uri.parse(url)
}
