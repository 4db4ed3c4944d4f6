/*
 * Builds the home radio display from the app settings and an optional artwork URI, handing the
 * playable media item to the mapper and the error text to the language lookup.
 */
package app.home.radio

import android.net.Uri
import config.Settings as AppSettings
import app.source.LanguageUseCase
import radio.HomeRadioDisplay
import javax.inject.Inject

class HomeRadioDisplayFactory @Inject constructor(
    private val homeRadioMediaItemMapper: HomeRadioMediaItemMapper,
    private val getStringForKey: LanguageUseCase,
) {
    /**
     * The title and subtitle are fixed literals, so only the media item and the error message
     * depend on injected collaborators.
     */
    fun createDisplay(
        settings: AppSettings,
        artWorkUri: Uri?,
    ) = HomeRadioDisplay(
        "HomeRadioDisplay",
        title = "CLUB",
        subtitle = "Radio",
        mediaItem = homeRadioMediaItemMapper.map(
            settings = settings,
            artWorkUri = artWorkUri,
        ),
        errorMessage = getStringForKey.getString("error_generic_message"),
    )
}
