/*
 * Shows a story post's image from its URL at the theme's image aspect ratio and, while resuming is
 * enabled, invokes the timer-resume callback.
 */
package stories.storypost.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.display.DisplayItem
import app.ui.components.NetworkImage
import ui.theme.AppTheme as AjaxTheme

@Composable
fun StoryPostImage(
    modifier: Modifier = Modifier,
    display: DisplayItem.ImageDisplay,
    resumeEnabled: Boolean,
    onResumeStoryPostTimer: () -> Unit,
) {
    // The item's title serves as the image's accessibility description.
    NetworkImage(
        modifier,
        imageUrl = display.imageUrl,
        contentDescription = display.title,
        aspectRatio = AjaxTheme.ratios.image,
    )

    // Restarts whenever the displayed item or the resume flag changes.
    LaunchedEffect(display, resumeEnabled) {
        // When the flag is false nothing fires; a later switch to true relaunches the effect and
        // calls the callback once.
        if (resumeEnabled) {
            onResumeStoryPostTimer()
        }
    }
}
