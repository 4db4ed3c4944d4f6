/*
 * Maps a stream type to a MIME type: exactly "hls", case-sensitive, gives the HLS type, and
 * anything else gives "audio".
 */
package app.home.radio
import javax.inject.Inject

class HomeRadioMimeTypeMapper @Inject constructor() {
    fun mimeTypeFor(streamType: String): String =
        when (streamType) {
            "hls" -> "application/x-mpegURL"
            else -> "audio"
        }
}
