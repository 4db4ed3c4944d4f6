/*
 * Inserts underlinedText into text's format placeholder with String.format, then underlines that
 * inserted value; for example, "Read %s" with "terms" underlines "terms".
 */
package app.profile.format

import javax.inject.Inject
import androidx.compose.ui.text.AnnotatedString

class UnderlinedTextFormatter @Inject constructor(
    private val annotatedStringFormatter: AnnotatedStringFormatter
) {
    fun formatUnderlined(text: String, underlinedText: String): AnnotatedString =
        annotatedStringFormatter.buildUnderlined(text.format(underlinedText), underlinedText)
}
