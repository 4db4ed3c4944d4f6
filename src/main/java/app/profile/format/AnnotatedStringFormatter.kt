package app.profile.format

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import ui.theme.AppColors

class AnnotatedStringFormatter {

    fun buildUnderlined(text: String, underlinedText: String): AnnotatedString {
        // underlinedText must occur in text. Only its first occurrence is styled and annotated.
        val underlinedStart = text.indexOf(underlinedText)

        return buildAnnotatedString {
            append(text)
            addStyle(
                SpanStyle(
                    color = AppColors.defaultColors.link,
                    textDecoration = TextDecoration.Underline
                ),
                underlinedStart,
                underlinedStart + underlinedText.length
            )
            // The tag and the value are both underlinedText, so a click handler can find this span
            // by that string.
            addStringAnnotation(
                tag = underlinedText,
                annotation = underlinedText,
                start = underlinedStart,
                end = underlinedStart + underlinedText.length
            )
        }
    }
}
