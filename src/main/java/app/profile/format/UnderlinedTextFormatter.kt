package app.profile.format

import androidx.compose.ui.text.AnnotatedString

class UnderlinedTextFormatter(
    private val annotatedStringFormatter: AnnotatedStringFormatter
) {
    /**
     * text is a format pattern. For example, "Read our %s" with "terms" becomes "Read our terms",
     * with "terms" underlined.
     */
    fun formatUnderlined(text: String, underlinedText: String): AnnotatedString =
        annotatedStringFormatter.buildUnderlined(text.format(underlinedText), underlinedText)
}
