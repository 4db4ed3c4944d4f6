package clickable

/**
 * A text with the spans in it that can be clicked.
 */
data class ClickableText(
    val text: String,
    val spans: List<ClickableSpan>,
)
