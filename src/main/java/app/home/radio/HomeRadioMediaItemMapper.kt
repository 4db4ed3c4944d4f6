/*
 * Turns the app settings into a media3 MediaItem for the radio stream. The stream URL becomes the
 * item's URI, and the stream type picks the MIME type through the mime mapper. Title and artist
 * both come from the same string resource.
 */
package app.home.radio

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import config.Settings as AppSettings
import app.navigation3.StringIds
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext

class HomeRadioMediaItemMapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val homeRadioMimeTypeMapper: HomeRadioMimeTypeMapper,
) {
    /**
     * A null stream type is passed on as an empty string, which the mime mapper resolves to its
     * "audio" fallback; a null artwork URI is set as is.
     */
    fun map(
        settings: AppSettings,
        artWorkUri: Uri?,
    ): MediaItem =
        MediaItem.Builder()
            .setMediaId("CLUB_RADIO_ID")
            .setUri(settings.radioStreamUrl)
            .setMimeType(
                homeRadioMimeTypeMapper.mimeTypeFor(
                    settings.radiostreamType.orEmpty(),
                ),
            )
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setArtworkUri(artWorkUri)
                    .setTitle(context.getString(StringIds.ajaxRadio))
                    .setArtist(context.getString(StringIds.ajaxRadio))
                    .build(),
            )
            .build()
}
