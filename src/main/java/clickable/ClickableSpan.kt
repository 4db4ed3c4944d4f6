package clickable

import androidx.compose.ui.text.TextLinkStyles

/**
 * A clickable range [start, end) of a text; a click hands [tag] to [callback].
 */
data class ClickableSpan(
    val start: Int,
    val end: Int,
    val tag: String,
    val style: TextLinkStyles,
    val callback: (String) -> Unit,
)
