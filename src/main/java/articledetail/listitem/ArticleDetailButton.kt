/*
 * Maps a ButtonDisplay to a styled button, and when it is tapped it reports the display's URL, not
 * its text, to the caller.
 */
package articledetail.listitem

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.articledetail3.ArticleDetailItem.ButtonDisplay
import app.articledetail3.ArticleDetailItem.ButtonDisplay.ButtonColor
import app.ui.components.ButtonPrimary
import app.ui.components.ButtonSecondary

/**
 * Displays a primary or secondary button, depending on the display's color.
 */
@Composable
fun ArticleDetailButton(
    modifier: Modifier = Modifier,
    display: ButtonDisplay,
    onClick: (String) -> Unit,
) {
    // Both branches share the same text, modifier and click wiring, so only the button style
    // differs between them.
    when (display.color) {
        ButtonColor.PRIMARY -> {
            // wrapContentWidth keeps the button sized to its label.
            ButtonPrimary(
                modifier = modifier.wrapContentWidth(),
                text = display.text,
                onClick = { onClick(display.url) },
            )
        }
        ButtonColor.SECONDARY -> {
            ButtonSecondary(
                modifier = modifier.wrapContentWidth(),
                text = display.text,
                onClick = { onClick(display.url) },
            )
        }
    }
}
