/*
 * Builds an AnnotatedString in which one substring of the text is drawn underlined in the theme's
 * link colour and also carries a string annotation whose tag and value are both that substring, so
 * click handling can look it up.
 */
package app.profile.format

import javax.inject.Inject
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import ui.theme.appColors

class AnnotatedStringFormatter @Inject constructor() {

    fun buildUnderlined(text: String, underlinedText: String): AnnotatedString {
        // Only the first occurrence gets marked, and text is expected to contain underlinedText.
        val underlinedStart = text.indexOf(underlinedText)

        return buildAnnotatedString {
            append(text)
            addStyle(
                SpanStyle(
                    color = appColors.link,
                    textDecoration = TextDecoration.Underline
                ),
                underlinedStart,
                underlinedStart + underlinedText.length
            )
            addStringAnnotation(
                tag = underlinedText,
                annotation = underlinedText,
                start = underlinedStart,
                end = underlinedStart + underlinedText.length
            )
        }
    }
}
