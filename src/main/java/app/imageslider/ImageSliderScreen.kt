/*
 * Shows a full-screen, swipeable gallery of images. ImageSliderScreen calls setFullscreen(true,
 * ...) on a remembered SystemBarsController, then hands the list to ImageSliderView.
 * ImageSliderView renders one ZoomableImage per pager page, with an optional caption and a back
 * button, plus a page indicator when there is more than one image. The on-screen back button and
 * the system back gesture both run the same exitScreen lambda, so both exits call
 * setFullscreen(false, ...) before onNavigateBack.
 */
package app.imageslider

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.navigation3.IconResources
import app.ui.components.IconRounded
import app.indicator.ScrollableHorizontalPageIndicator
import app.util.SystemBarsController
import app.util.findActivity
import com.valraro.ajax.ui.compose.screens.imageslider.model.ImageSliderImageDisplay
import ui.theme.AppTheme as AjaxTheme

/**
 * A screen for the image slider feature.
 *
 * Displays images in a horizontal pager and allows for navigation back. Hides system bars for full-screen immersive experience.
 *
 * @param initialIndex The index of the image to display initially.
 * @param images A list of the images to display.
 * @param onNavigateBack Callback to navigate back to the previous screen.
 */
@Composable
fun ImageSliderScreen(
    initialIndex: Int,
    images: List<ImageSliderImageDisplay>,
    onNavigateBack: () -> Unit
) {
    // The context is read from the composition so that findActivity can resolve the hosting
    // activity.
    val context = LocalContext.current
    // findActivity can yield null, and every later use of the activity is guarded with let.
    val activity = context.findActivity()
    // remember keeps one controller across recompositions, so the enter and exit calls act on the
    // same instance.
    val systemBarsController = remember { SystemBarsController() }

    // Hide system bars while the screen is shown; they are restored when the screen is exited.
    LaunchedEffect(activity) {
        // Keyed on activity, this runs on first composition and again only if a different activity
        // is found. With a null activity, nothing happens.
        activity?.let { systemBarsController.setFullscreen(true, it) }
    }

    // Shared by the back button and the system back handler so both paths undo fullscreen the same
    // way.
    val exitScreen: () -> Unit = {
        activity?.let {
            systemBarsController.setFullscreen(false, it)
            // onNavigateBack sits inside the let, so it is called only when an activity was found,
            // and only after fullscreen has been turned off.
            onNavigateBack()
        }
    }

    // Intercepts the system back press so it takes the same path as the back button instead of
    // leaving with fullscreen still set.
    BackHandler {
        exitScreen()
    }

    ImageSliderView(
        initialIndex = initialIndex,
        images = images,
        onNavigateBack = exitScreen
    )
}

/**
 * The main view of the image slider.
 *
 * Rendering a horizontal pager for swiping between images.
 */
@Composable
fun ImageSliderView(
    initialIndex: Int,
    images: List<ImageSliderImageDisplay>,
    onNavigateBack: () -> Unit
) {
    // Starts on initialIndex. The pageCount lambda reads images.size, so with an empty list the
    // pager has no pages and images[page] is never evaluated.
    val pagerState = rememberPagerState(
        initialPage = initialIndex,
        pageCount = { images.size }
    )

    Column(modifier = Modifier
        .fillMaxSize()
        .background(AjaxTheme.colors.background)
    ) {
        // weight(1f) gives this Box all the height left after the indicator below it, so the
        // indicator keeps its natural height.
        Box(modifier = Modifier.fillMaxSize().weight(1f)) {
            HorizontalPager(state = pagerState) { page ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = AjaxTheme.spacing.medium)
                ) {
                    // Each page builds its own ZoomableImage with the default remembered zoom
                    // state, so zoom belongs to that page. A null caption becomes an empty content
                    // description.
                    ZoomableImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        imageUrl = images[page].imageUrl,
                        caption = images[page].caption ?: ""
                    )
                    val caption = images[page].caption
                    // The Text is drawn over the image at the bottom start only for a non-null
                    // caption. A caption of "" still composes a Text.
                    if (caption != null) {
                        Text(
                            text = caption,
                            modifier = Modifier.align(Alignment.BottomStart),
                            style = AjaxTheme.typography.body.copy(color = AjaxTheme.staticColors.light)
                        )
                    }
                }
            }

            // Back button.
            IconRounded(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = AjaxTheme.spacing.medium, end = AjaxTheme.spacing.medium),
                onClick = onNavigateBack
            ) {
                // contentDescription is null, so the icon carries no spoken label of its own.
                Icon(
                    painter = painterResource(IconResources.backArrow),
                    contentDescription = null
                )
            }
        }

        // The indicator is shown only for more than one page. For example, size 1 omits it, while
        // size 3 shows it with pageCount 3.
        if (images.size > 1) {
            ScrollableHorizontalPageIndicator(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(AjaxTheme.spacing.medium),
                pagerState = pagerState,
                pageCount = images.size,
                activeColor = AjaxTheme.colors.accent,
                inactiveColor = AjaxTheme.staticColors.light,
                spacing = AjaxTheme.spacing.small
            )
        }
    }
}
