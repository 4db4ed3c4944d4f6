/*
 * Renders an item's HTML string in a platform TextView embedded in Compose. The view is styled
 * once when it is created, with a color picked from the current content color, a 16 sp size and
 * extra line spacing. The HTML is parsed again into the view's text on every update.
 */
package articledetail.listitem

import android.util.TypedValue
import android.widget.TextView
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.articledetail3.ArticleDetailItem
import app.navigation3.ColorIds
import ui.util.isDarkColor

@Composable
fun ArticleDetailHtmlText(
    modifier: Modifier = Modifier,
    display: ArticleDetailItem.HtmlTextDisplay,
    flags: Int = HtmlCompat.FROM_HTML_MODE_LEGACY,
) {
    val textColor = LocalContentColor.current

    AndroidView(
        factory = { context ->
            TextView(context).apply {
                // textColor is only read in factory, so a later change of LocalContentColor does
                // not restyle a view that already exists.
                applyTextStyle(textColor)
            }
        },
        modifier = modifier,
        update = {
            it.text = HtmlCompat.fromHtml(display.html, flags)
        },
    )
}

private fun TextView.applyTextStyle(textColor: Color) {
    setTextColor(
        if (textColor.isDarkColor()) {
            context.getColor(ColorIds.htmlTextForDarkContent)
        } else {
            context.getColor(ColorIds.htmlTextForLightContent)
        },
    )
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    // Adds 4 px to each line's height and keeps the multiplier at 1.
    setLineSpacing(4f, 1f)
}
