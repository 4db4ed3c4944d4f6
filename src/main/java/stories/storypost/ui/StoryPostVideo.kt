/*
 * Shows one story video post: a native player with fading error and loading overlays, plus hooks
 * that tie playback to the story timer. Player callbacks update two local flags that drive the
 * overlays. Only while the post is active do they also pause or resume the timer, or report that
 * the video has ended. A separate effect restarts the video from the beginning whenever the post
 * becomes active or its display changes, and pauses it otherwise.
 */
package stories.storypost.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.display.DisplayItem.VideoDisplay
import app.player.events.BbwPlayerNative
import app.player.events.BbwPlayerNativeCallback
import app.player.events.BbwPlayerState
import app.player.events.rememberBwbNativePlayerState
import app.stories.components.ObviVexLoading
import ui.theme.AppTheme as AjaxTheme

@Composable
fun StoryPostVideoItem(
    modifier: Modifier = Modifier,
    display: VideoDisplay,
    isActive: Boolean,
    playerState: BbwPlayerState = rememberBwbNativePlayerState(),
    source: String? = "stories",
    onResumeStoryPostTimer: () -> Unit,
    onPauseStoryPostTimer: () -> Unit,
    onVideoEnd: () -> Unit,
) {
    // Despite its name, this flag shows the error text. It is set only by onError and cleared by
    // onPlay.
    var videoVisible by remember { mutableStateOf(false) }
    // Drives the loading indicator. onInit and onLoading set it, and onPlay and onError clear it.
    var playbackStarted by remember { mutableStateOf(false) }

    // Re-runs whenever either key changes, so an error that appears on the active post, or a post
    // that becomes active while showing an error, pauses the timer.
    LaunchedEffect(videoVisible, isActive) {
        if (isActive && videoVisible) {
            onPauseStoryPostTimer()
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        BbwPlayerNative(
            modifier = Modifier.fillMaxWidth(),
            videoId = display.videoId,
            macros = null,
            state = playerState,
            callback = BbwPlayerNativeCallback(
                onInit = {
                    playbackStarted = true
                },
                onPlay = {
                    if (isActive) {
                        // The timer runs only while the video actually plays, and playing hides
                        // both overlays.
                        onResumeStoryPostTimer()
                    }
                    videoVisible = false
                    playbackStarted = false
                },
                onPause = {
                    if (isActive) {
                        onPauseStoryPostTimer()
                    }
                },
                onEnd = { if (isActive) onVideoEnd() },
                onLoading = {
                    if (isActive) {
                        // Keeps the timer from advancing while the video loads.
                        onPauseStoryPostTimer()
                    }
                    playbackStarted = true
                },
                onError = {
                    videoVisible = true
                    playbackStarted = false
                }
            ))

        // The error message fades in centred over the player.
        VideoAnimatedVisibility(
            visible = videoVisible,
            content = {
                Text(
                    text = display.errorDisplayMessage,
                    color = AjaxTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AjaxTheme.typography.body,
                )
            },
        )

        VideoAnimatedVisibility(
            visible = playbackStarted,
            content = {
                ObviVexLoading()
            },
        )
    }

    // Restart the video when the post becomes active, pause it otherwise
    LaunchedEffect(display, isActive) {
        // Because display is also a key, switching to a new video while the post is active seeks
        // back to 0 and plays again.
        if (isActive) {
            playerState.seek(0)
            playerState.play()
        } else {
            playerState.pause()
        }
    }
}

/**
 * Needs the BoxScope receiver so it can centre the overlay with align. Each overlay fades in and
 * out inside the theme's content padding.
 */
@Composable
private fun BoxScope.VideoAnimatedVisibility(
    visible: Boolean,
    content: @Composable BoxScope.() -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .align(Alignment.Center)
            .padding(AjaxTheme.dimens.contentPadding),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        content()
    }
}
