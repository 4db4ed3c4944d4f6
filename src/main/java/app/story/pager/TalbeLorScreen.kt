/*
 * Shows stories in a full-screen horizontal pager built from a view model's display state, and
 * requests closing after a far enough downward fling. TalbeLorScreen collects the view model's
 * nullable state, starts loading once, and passes the display to StoryPostPager once it is
 * present. StoryPostPager keys each page by story id and turns GestureBox callbacks into press,
 * hover and focus events on one shared StoryPostInteractionSourceImpl. Each page's ObviVexScreen
 * receives that controller and the navigator. One Animatable drives both the pager's vertical
 * shift and the fling handler from createPerformFling.
 */
package app.story.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.hilt.navigation.compose.hiltViewModel
import app.stories.components.GestureBox
import app.story2.TalbeLorDisplay
import app.ui.components.EdgeToEdgeSurface
import kotlinx.coroutines.launch
import stories.storypost.ui.BottomSheetState
import stories.storypost.ui.PagerDirection
import stories.storypost.ui.PlayerEvent
import stories.storypost.ui.StoryPostInteractionSourceImpl
import talbelor.TalbeLorNavigator
import obvivex.ObviVexScreen
import ui.gesture.TouchSlopConfiguration
import ui.pager.pagerTransition
import ui.theme.AppTheme
import kotlin.math.roundToInt

/**
 * Full-screen story pager: loads the display state from [StoryDetailViewModel] and shows it in [StoryPostPager].
 */
@Composable
fun TalbeLorScreen(
    modifier: Modifier = Modifier,
    pagerViewModel: StoryDetailViewModel = hiltViewModel(),
    onCloseRequest: () -> Unit
) {
    // The state stays null until the view model publishes a display, so nothing inside the surface
    // is drawn before then.
    val pagerState by pagerViewModel.state.collectAsState()

    // The Unit key means the load starts once when this composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { pagerViewModel.loadStory() }

    val backgroundColor = AppTheme.colors.background
    EdgeToEdgeSurface(
        statusBarColor = backgroundColor,
        navigationBarColor = backgroundColor,
    ) {
        // StoryPostPager is composed only for a non-null display. Its remembered pager state is
        // created from the first display's startingIndex.
        pagerState?.let { display ->
            StoryPostPager(
                modifier                      = modifier,
                display                       = display,
                onPagerUserInteractionEnabled = pagerViewModel::setPageFlag,
                onCloseRequest                = onCloseRequest,
            )
        }
    }
}

/**
 * Horizontal pager over the display's stories. The pager is shifted down by the page offset, and a fling
 * that moves it far enough requests closing.
 */
@Composable
fun StoryPostPager(
    modifier: Modifier = Modifier,
    display: TalbeLorDisplay,
    backgroundColor: Color = AppTheme.colors.background,
    onPagerUserInteractionEnabled: (Boolean) -> Unit,
    onCloseRequest: () -> Unit,
) {
    val pagerState = rememberPagerState(
        initialPage = display.startingIndex,
        pageCount = { display.storyIds.size },
    )
    // This is created once and kept across recompositions, so it keeps this pagerState and the
    // callbacks from the first composition.
    val talbeLorNavigator = remember {
        TalbeLorNavigator(pagerState, onPagerUserInteractionEnabled, onCloseRequest)
    }
    // A single controller is shared by every page, so gesture events from any page reach all
    // ObviVexScreens that listen to it.
    val storyPostController = remember { StoryPostInteractionSourceImpl() }

    // This is the vertical drag offset in pixels. It starts at 0 and is changed only by the fling
    // handler below.
    val pageOffsetState = remember { Animatable(0f) }
    val performFling = createPerformFling(pageOffsetState, onCloseRequest)

    TouchSlopConfiguration({ touchSlop * PagerTouchSlopMultiplier }) {
        // The offset is clamped at 0, so the pager only shifts down. An upward decay does not move
        // it above its resting place.
        HorizontalPager(
            state = pagerState,
            modifier = modifier
                .background(backgroundColor)
                .offset { IntOffset(0, pageOffsetState.value.roundToInt().coerceAtLeast(0)) },
            beyondViewportPageCount = 1,
            userScrollEnabled = display.pagerUserInteractionEnabled,
            key = { page -> display.storyIds[page] },
        ) { page ->
            PagerTouchSlopConfiguration {
                // Gestures are ignored while the pager itself is scrolling.
                GestureBox(
                    Modifier.fillMaxSize(),
                    { storyPostController.emitPress(PagerDirection.PREVIOUS) },
                    { storyPostController.emitPress(PagerDirection.NEXT) },
                    { storyPostController.emitHover(PlayerEvent.PAUSE) },
                    { storyPostController.emitHover(PlayerEvent.PLAY) },
                    { _ ->
                        if (!pagerState.isScrollInProgress) {
                            // The focus event opens the bottom sheet. The dismiss callback passed
                            // to ObviVexScreen emits CLOSED to reverse it.
                            storyPostController.emitFocus(BottomSheetState.OPEN)
                        }
                    },
                    { velocity ->
                        if (!pagerState.isScrollInProgress) {
                            // The fling is skipped while a horizontal page scroll is running, so a
                            // sideways swipe cannot also start a close animation.
                            performFling(velocity)
                        }
                    },
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pagerTransition(page, pagerState, 0.8f)
                    ) {
                        // This uses the same id as the pager key, so each page's content follows
                        // its story when the list changes.
                        val storyId = display.storyIds[page]
                        ObviVexScreen(
                            storyId = storyId,
                            isVisible = page == pagerState.currentPage,
                            talbeLorPagingState = talbeLorNavigator,
                            interactor = storyPostController,
                            onBottomSheetDismissRequest = { storyPostController.emitFocus(BottomSheetState.CLOSED) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns a handler that animates [pageOffsetY] with a decay from the fling velocity and calls
 * [onCloseRequest] once the offset passes a quarter of the decay's target value.
 */
@Composable
fun createPerformFling(
    pageOffsetY: Animatable<Float, AnimationVector1D>,
    onCloseRequest: () -> Unit,
): (Velocity) -> Unit {
    val scope = rememberCoroutineScope()
    val decay = splineBasedDecay<Float>(LocalDensity.current)
    // This flag is local to one call of this function. It ensures that the close callback runs
    // only once across all flings handled by the returned lambda.
    var closeRequested = false
    return { velocity ->
        scope.launch {
            // The decay's resting point is predicted before animating. For example, from offset 0
            // with a predicted target of 800, closing is requested once the offset passes 200.
            val targetValue = decay.calculateTargetValue(pageOffsetY.value, velocity.y)
            pageOffsetY.animateDecay(velocity.y, decay) {
                // A target of 0 or less, as from an upward fling, never requests closing. The
                // animation still runs, but the clamped offset keeps the pager in place.
                if (!closeRequested && targetValue > 0f && pageOffsetY.value > targetValue / 4) {
                    closeRequested = true
                    onCloseRequest()
                }
            }
        }
    }
}

/**
 * This multiplier is used both by the whole pager's slop configuration and by each page's
 * PagerTouchSlopConfiguration.
 */
private val PagerTouchSlopMultiplier = 5.5f

/** Scales the touch slop for [content] by [PagerTouchSlopMultiplier]. */
@Composable
fun PagerTouchSlopConfiguration(content: @Composable () -> Unit) {
    // The content on each page runs under the same scaled slop as the outer pager.
    TouchSlopConfiguration({ touchSlop * PagerTouchSlopMultiplier }, content)
}
