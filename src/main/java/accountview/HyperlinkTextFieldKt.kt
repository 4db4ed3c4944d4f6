/*
 * Renders annotated text in the theme's link style and calls one callback when a tap lands on an
 * annotated range.
 */
package accountview

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import ui.theme.AppTheme

@Composable
fun HyperlinkTextField(
    annotatedString: AnnotatedString,
    onHyperlinkClicked: () -> Unit,
) {
    val style = AppTheme.typography.link
    // Any annotation at the tapped offset triggers the callback, whatever its tag or value; taps
    // on plain text do nothing.
    val onClickCallback =
        remember(annotatedString, onHyperlinkClicked) {
            { offset: Int ->
                annotatedString.getStringAnnotations(offset, offset).firstOrNull()?.let {
                    onHyperlinkClicked()
                }
                Unit
            }
        }
    ClickableText(
        text = annotatedString,
        style = style,
        onClick = onClickCallback,
    )
}
