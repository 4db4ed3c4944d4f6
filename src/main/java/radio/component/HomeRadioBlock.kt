/*
 * Draws the home page's radio header and drives its playback through one RadioPlaybackController,
 * built from a PlaybackController on the current context and the composition's coroutine scope.
 * The controller is given the item's media item whenever that changes. It is connected while the
 * block is in the composition and disconnected when the block leaves. The play icon and the slider
 * read the controller's isPlaying and position, and moving the slider seeks.
 */
package radio.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.navigation3.IconResources
import app.player.PlaybackController
import callback.Callback
import kotlinx.coroutines.launch
import radio.HomeRadioDisplay
import radio.playback.RadioPlaybackController
import ui.theme.AppTheme

/**
 * The home page's radio header: title and subtitle, play / stop through the playback service's session, and the
 * volume slider.
 */
@Composable
fun HomeRadioBlock(
    modifier: Modifier = Modifier,
    item: HomeRadioDisplay,
    onClickPlay: Callback,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one controller across recompositions, so the DisposableEffect keyed on it
    // runs once instead of reconnecting on every recomposition.
    val radio = remember { RadioPlaybackController(PlaybackController(context), coroutineScope) }

    // Keyed on the media item, so the controller is handed a stream again only when the item's
    // media item changes.
    LaunchedEffect(item.mediaItem) { radio.setMediaItem(item.mediaItem) }
    DisposableEffect(radio) {
        val connection = coroutineScope.launch { radio.connect() }
        // The connect job is cancelled before disconnect, so a connect still under way does not
        // carry on after the block leaves.
        onDispose {
            connection.cancel()
            radio.disconnect()
        }
    }

    Column(modifier = modifier.background(AppTheme.colors.surface)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.horizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioText(modifier = Modifier.weight(1f), text = item.title, subText = item.subtitle)
            Icon(
                modifier = Modifier
                    .clickable {
                        onClickPlay()
                        // The caller is told first, then playback flips from isPlaying as read at
                        // tap time: a playing radio stops and a stopped one plays.
                        radio.setPlaybackEnabled(!radio.isPlaying)
                    }
                    .size(AppTheme.dimens.actionIconSize),
                painter = painterResource(id = if (radio.isPlaying) IconResources.stopIcon else IconResources.play),
                contentDescription = item.title,
            )
        }
        RadioSliderSection(
            modifier = Modifier.fillMaxWidth(),
            progress = radio.position,
            onProgressChanged = radio::seekTo,
        )
    }
}
