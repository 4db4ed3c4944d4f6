/*
 * Shows an HTML string in a classic TextView embedded in Compose, with tappable links. The factory
 * builds the view once and sets its link color, text color, typeface and movement method. The
 * update block parses text with flags each time it runs.
 */
package app.ui.components

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import app.navigation3.FontResources
import ui.theme.AppTheme
import androidx.compose.runtime.Composable

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    flags: Int = HtmlCompat.FROM_HTML_MODE_COMPACT,
    linkColor: Color = AppTheme.colors.accent,
    textColor: Color = AppTheme.colors.textPrimary,
) {
    AndroidView(
        factory = { context -> createHtmlTextView(linkColor, textColor, context) },
        modifier = modifier,
        update = { textView -> bindHtmlText(text, flags, textView) },
    )
}

private fun createHtmlTextView(
    linkColor: Color,
    textColor: Color,
    context: Context,
): TextView {
    return TextView(context).apply {
        // Without LinkMovementMethod, links from parsed anchor tags would show but not respond to
        // taps.
        movementMethod = LinkMovementMethod.getInstance()
        setLinkTextColor(linkColor.toArgb())
        setTextColor(textColor.toArgb())
        typeface = ResourcesCompat.getFont(context, FontResources.bodyFont)
    }
}

private fun bindHtmlText(text: String, flags: Int, textView: TextView) {
    // Parsing happens on every update, and the flags choose how block elements are spaced; the
    // default is compact mode.
    textView.text = HtmlCompat.fromHtml(text, flags)
}
