package radio

import androidx.media3.common.MediaItem

/**
 * The home page's radio header: its id, texts, the stream to play and the message shown when it fails.
 */
data class HomeRadioDisplay(
    val id: String,
    val title: String,
    val subtitle: String,
    val mediaItem: MediaItem,
    val errorMessage: String,
)
