/*
 * Renders one story post as either an image or a video, and wires it to an interaction source and
 * to timer callbacks. When the post becomes visible, it is marked watched and the timer starts
 * with the display's visibility length. While the post is visible, two collectors listen to the
 * interaction source. Focus interactions open or close the article bottom sheet and pause or
 * resume playback, while hover interactions only pause or resume. Pausing and resuming go to the
 * video player for video displays and to the caller's timer callbacks for anything else.
 */
package stories.storypost.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.display.DisplayItem
import app.display.DisplayItem.ImageDisplay
import app.display.DisplayItem.VideoDisplay
import androidx.compose.material3.ExperimentalMaterial3Api
import app.player.events.rememberBwbNativePlayerState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoryPost(
    modifier: Modifier = Modifier,
    display: DisplayItem,
    interactor: StoryPostInteractionSource,
    isVisible: Boolean,
    onSetPostWatched: (storyPostId: String) -> Unit,
    onInitStoryPostTimer: (videoLengthMillis: Long) -> Unit,
    onResumeStoryPostTimer: () -> Unit,
    onPauseStoryPostTimer: () -> Unit,
    onBottomSheetDismissRequest: () -> Unit,
    onVideoEnd: () -> Unit,
) {

    val playerState = rememberBwbNativePlayerState()
    val modalBottomSheetState = rememberModalBottomSheetState()
    // This changes only through focus interactions, and only when the display has an article slug.
    var isBottomSheetOpen by remember { mutableStateOf(false) }
    val isVideoDisplay = display is VideoDisplay
    // interactor must be a StoryPostInteractionSourceImpl; any other implementation throws
    // ClassCastException during composition.
    val mutableInteractor = interactor as StoryPostInteractionSourceImpl

    // A video pauses its own player state, but an image has no player, so the caller's story timer
    // is paused instead.
    val onTimerPause = {
        if (isVideoDisplay) {
            playerState.pause()
        } else {
            onPauseStoryPostTimer()
        }
    }

    val onTimerResume = {
        if (isVideoDisplay) {
            playerState.play()
        } else {
            onResumeStoryPostTimer()
        }
    }

    // Keying on both visibility and display reruns this when the post becomes visible again or
    // gets new content; turning invisible does nothing here.
    LaunchedEffect(isVisible, display) {
        if (isVisible) {
            onSetPostWatched(display.id)
            onInitStoryPostTimer(display.visibilityLengthMillis)
        }
    }

    // Displays without an article slug ignore focus events completely, so the sheet never pauses
    // or resumes their timer.
    BottomSheetInteraction(
        isOpen = isVisible,
        interactionSource = mutableInteractor,
        onSheetOpenChange = { isOpen ->
            if (display.articleSlug != null) {
                if (isOpen) {
                    onTimerPause()
                    isBottomSheetOpen = true
                } else {
                    onTimerResume()
                    isBottomSheetOpen = false
                }
            }
        },
    )

    PlayerInteraction(
        isOpen = isVisible,
        interactionSource = mutableInteractor,
        onPause = onTimerPause,
        onResume = onTimerResume,
    )

    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        when (display) {
            is ImageDisplay -> StoryPostImage(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                display = display,
                resumeEnabled = isVisible,
                onResumeStoryPostTimer = onResumeStoryPostTimer,
            )

            is VideoDisplay -> StoryPostVideoItem(
                modifier = Modifier.fillMaxHeight().wrapContentHeight(),
                display = display,
                isActive = isVisible,
                playerState = playerState,
                onResumeStoryPostTimer = onResumeStoryPostTimer,
                onPauseStoryPostTimer = onPauseStoryPostTimer,
                onVideoEnd = onVideoEnd,
            )
        }

        // isBottomSheetOpen keeps its value after the post turns invisible, because the collectors
        // stop then and no CLOSED event arrives, so checking isVisible hides the sheet in that
        // case.
        if (isBottomSheetOpen && isVisible) {
            display.articleSlug?.let { articleSlug ->
                StoryBottomSheet(
                    articleSlug = articleSlug,
                    sheetState = modalBottomSheetState,
                    onDismissRequest = onBottomSheetDismissRequest,
                )
            }
        }
    }
}

@Composable
private fun BottomSheetInteraction(
    isOpen: Boolean,
    interactionSource: StoryPostInteractionSourceImpl,
    onSheetOpenChange: (isOpen: Boolean) -> Unit,
) {
    val interactionListener = BottomSheetStateListener(onSheetOpenChange)

    // Restarting when isOpen changes cancels any running collect, so events are handled only while
    // the post is visible. The collect call suspends until the flow completes.
    LaunchedEffect(isOpen, interactionSource.focusInteractions) {
        if (isOpen) {
            interactionSource.focusInteractions.collect(interactionListener)
        }
    }
}

@Composable
private fun PlayerInteraction(
    isOpen: Boolean,
    interactionSource: StoryPostInteractionSourceImpl,
    onPause: () -> Unit,
    onResume: () -> Unit,
) {
    val interactionListener = PlayerEventListener(onPause, onResume)

    // This follows the same pattern as the focus collector, but on the hover flow, so pause and
    // resume happen without touching the sheet state.
    LaunchedEffect(isOpen, interactionSource.hoverInteractions) {
        if (isOpen) {
            interactionSource.hoverInteractions.collect(interactionListener)
        }
    }
}
