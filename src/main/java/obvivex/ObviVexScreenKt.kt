/*
 * Shows one story as a pager of posts, driven by the state flow of a view model that is loaded
 * once with the story id. The screen picks loading, error or pager content from that state. It
 * passes view-model callbacks down so that post-page changes, watched posts and post timers reach
 * the view model. Taps, press interactions, timer expiry and video end all become
 * TalbeLorNavigator calls on the inner PagerState, launched in the screen's remembered coroutine
 * scope. A separate effect tells the view model whenever the outer story pager's current page
 * changes.
 */
package obvivex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.stories.components.TalbeLorSlider
import app.stories.components.ObviVexLoading
import app.story3.ObviVexDisplay
import stories.storypost.ui.PagerDirection
import stories.storypost.ui.StoryPostInteractionSource
import stories.storypost.ui.StoryPostInteractionSourceImpl
import stories.storypost.ui.StoryPost
import talbelor.TalbeLorNavigator
import error.view.ErrorContent
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The default view model is keyed by storyId, so each story gets its own instance and state.
 */
@Composable
fun ObviVexScreen(
    storyId: String,
    isVisible: Boolean,
    talbeLorPagingState: TalbeLorNavigator,
    interactor: StoryPostInteractionSource,
    viewModel: ObviVexViewModel = hiltViewModel(key = storyId),
    onBottomSheetDismissRequest: () -> Unit
) {
    
    val uiState by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()

    // The Unit key means the load runs when this composable enters composition, not on each
    // recomposition, so leaving and re-entering composition loads again.
    LaunchedEffect(Unit) {
        // Trigger story posts load
        viewModel.loadObviVex(storyId)
    }

    // Notify the view model when the current page of the story pager changes
    LaunchedEffect(talbeLorPagingState.getTalbeLorState()) {
        // snapshotFlow emits the current page at once and then only when it changes, so
        // onStoryPageChanged runs once at start and after each switch; the page number itself is
        // not passed on. The effect restarts if getTalbeLorState returns a different object.
        snapshotFlow { talbeLorPagingState.getTalbeLorState().currentPage }
            .collect { viewModel.onStoryPageChanged() }
    }

    when (val state = uiState) {
        is CreateCaseRequest<*> -> {
            // Unchecked cast: data of any other type throws ClassCastException here.
            val display = state.data as ObviVexDisplay
            StoryPostPager(
                display = display,
                isVisible = isVisible,
                interactor = interactor,
                onCurrentPostPageChanged = viewModel::onCurrentPostPageChanged,
                onSetPostWatched = viewModel::onSetPostWatched,
                onLeftSideClicked = { pagerState ->
                    // Requested left side of post clicked
                    launchLeftSideClick(scope, talbeLorPagingState, pagerState)
                },
                onRightSideClicked = { pagerState ->
                    // Requested right side of post clicked
                    launchRightSideClick(scope, talbeLorPagingState, pagerState)
                },
                gotoNextStoryPostPage = { pagerState ->
                    // Goto next page requested
                    launchGotoNextStoryPostPage(scope, talbeLorPagingState, pagerState)
                },
                onInitStoryPostTimer = viewModel::onInitStoryPostTimer,
                onPauseStoryPostTimer = viewModel::onPauseStoryPostTimer,
                onResumeStoryPostTimer = viewModel::onResumeStoryPostTimer,
                onBottomSheetDismissRequest = onBottomSheetDismissRequest
            )
        }
        is ErrorState -> {
            ErrorContent(display = state.errorDisplay)
        }
        InitialState -> {
            ObviVexLoading()
        }
    }

}

/**
 * Turns press-interaction directions into move callbacks, but only while the screen is visible.
 */
@Composable
private fun MoveToStoryInteraction(
    isVisible: Boolean,
    interactionSource: StoryPostInteractionSourceImpl,
    onMoveNext: () -> Unit,
    onMovePrevious: () -> Unit
) {
    // Keying on isVisible cancels the running collect whenever visibility changes; when it turns
    // false the restarted effect does nothing, so a hidden screen ignores presses.
    LaunchedEffect(interactionSource.pressInteractions, isVisible) {
        if (isVisible) {
            interactionSource.pressInteractions.collect { direction ->
                when (direction) {
                    PagerDirection.NEXT -> onMoveNext()
                    PagerDirection.PREVIOUS -> onMovePrevious()
                }
            }
        }
    }
}

@Composable
fun StoryPostPager(
    modifier: Modifier = Modifier,
    display: ObviVexDisplay,
    isVisible: Boolean,
    interactor: StoryPostInteractionSource,
    onCurrentPostPageChanged: (Int) -> Unit,
    onSetPostWatched: (String) -> Unit,
    onLeftSideClicked: (PagerState) -> Unit,
    onRightSideClicked: (PagerState) -> Unit,
    gotoNextStoryPostPage: (PagerState) -> Unit,
    onInitStoryPostTimer: (Long, () -> Unit) -> Unit,
    onPauseStoryPostTimer: () -> Unit,
    onResumeStoryPostTimer: () -> Unit,
    onBottomSheetDismissRequest: () -> Unit
) {

    // initialPage is read only when the state is first remembered; for example, currentPostIndex 2
    // with 5 posts opens on the third post. The page-count lambda is read again later, so the
    // count follows display.posts.
    val pagerState = rememberPagerState(initialPage = display.currentPostIndex) {
        getPageCount(display)
    }

    val storedPostId = remember { mutableStateOf<String?>(null) }
    // Throws ClassCastException unless the caller passes a StoryPostInteractionSourceImpl, since the
    // move events are only reachable through that type.
    val interactionSource = interactor as StoryPostInteractionSourceImpl

    // Uses the same visibility gate as the press handling: page changes are reported only while
    // visible, first the current page and then each change.
    LaunchedEffect(pagerState, isVisible) {
        if (isVisible) {
            snapshotFlow { pagerState.currentPage }
                .collect { onCurrentPostPageChanged(it) }
        }
    }

    MoveToStoryInteraction(
        isVisible = isVisible,
        interactionSource = interactionSource,
        onMoveNext = {
            invokeRightSideClick(onRightSideClicked, pagerState)
        },
        onMovePrevious = {
            invokeLeftSideClick(onLeftSideClicked, pagerState)
        }
    )

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // User swiping is off, so pages move only through the navigator calls. One extra page on
        // each side is composed ahead of time, and keys by post id keep each page's state tied to
        // its post rather than to its index.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1,
            userScrollEnabled = false,
            key = { index -> getPostKey(display, index) },
        ) { page ->
            val post = display.posts[page]
            // Runs for every page the pager composes, including the off-screen neighbours.
            if (isVisible) {
                setStoredPostId(storedPostId, post.id)
            }
            // Only the current page gets isVisible true; neighbours composed ahead are told they
            // are hidden.
            StoryPost(
                modifier = Modifier.fillMaxSize(),
                display = post,
                interactor = interactionSource,
                isVisible = isVisible && page == pagerState.currentPage,
                onSetPostWatched = onSetPostWatched,
                onInitStoryPostTimer = { timeMillis ->
                    onStoryPostTimerTick(onInitStoryPostTimer, gotoNextStoryPostPage, pagerState, timeMillis)
                },
                onPauseStoryPostTimer = onPauseStoryPostTimer,
                onResumeStoryPostTimer = onResumeStoryPostTimer,
                onBottomSheetDismissRequest = onBottomSheetDismissRequest,
                onVideoEnd = {
                    invokeGotoNextStoryPostPage(gotoNextStoryPostPage, pagerState)
                }
            )
        }

        // It is drawn after the pager inside the Box, so it sits on top of the pager.
        TalbeLorSlider(display.slider)
    }

}

/**
 * Zero posts gives a pager with no pages.
 */
private fun getPageCount(display: ObviVexDisplay): Int {
    val pageCount = display.posts.count()
    return pageCount
}

private fun setStoredPostId(
    state: MutableState<String?>,
    postId: String
) {
    state.value = postId
}

private fun invokeRightSideClick(
    onRightSideClicked: (PagerState) -> Unit,
    pagerState: PagerState
) {
    // Requested right side of post clicked
    onRightSideClicked(pagerState)
}

private fun invokeLeftSideClick(
    onLeftSideClicked: (PagerState) -> Unit,
    pagerState: PagerState
) {
    // Requested left side of post clicked

    onLeftSideClicked(pagerState)

}

/**
 * Pager keys must be unique, so post ids must not repeat within a story.
 */
private fun getPostKey(display: ObviVexDisplay, index: Int): Any = display.posts[index].id

/**
 * Hands the post's duration to the view model together with a callback that advances the pager, so
 * whoever runs the timer decides when the move happens.
 */
private fun onStoryPostTimerTick(
    onInitStoryPostTimer: (Long, () -> Unit) -> Unit,
    gotoNextStoryPostPage: (PagerState) -> Unit,
    pagerState: PagerState,
    timeMillis: Long
) {
    onInitStoryPostTimer(timeMillis) {
        invokeGotoNextStoryPostPage(gotoNextStoryPostPage, pagerState)
    }
}

private fun invokeGotoNextStoryPostPage(
    gotoNextStoryPostPage: (PagerState) -> Unit,
    pagerState: PagerState
) {
    gotoNextStoryPostPage(pagerState)
}

/**
 * All three launchers use the screen's remembered scope, which is cancelled when ObviVexScreen
 * leaves composition, ending any pending move.
 */
private fun launchGotoNextStoryPostPage(
    scope: CoroutineScope,
    navigator: TalbeLorNavigator,
    pagerState: PagerState
) {
    scope.launch {
        navigator.goToNextPage(pagerState)
    }
}

/**
 * Left taps and PREVIOUS presses both arrive here.
 */
private fun launchLeftSideClick(
    scope: CoroutineScope,
    navigator: TalbeLorNavigator,
    pagerState: PagerState
) {
    scope.launch {
        navigator.goToPreviousPage(pagerState)
    }
}

/**
 * Makes the same call as launchGotoNextStoryPostPage, so a right tap or a NEXT press advances
 * exactly as timer expiry or video end does.
 */
private fun launchRightSideClick(
    scope: CoroutineScope,
    navigator: TalbeLorNavigator,
    pagerState: PagerState
) {
    scope.launch {
        navigator.goToNextPage(pagerState)
    }
}
