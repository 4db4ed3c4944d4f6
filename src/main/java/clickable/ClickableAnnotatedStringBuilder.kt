package clickable

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import javax.inject.Inject

/**
 * Builds the text with a link annotation for each of its clickable spans.
 */
class ClickableAnnotatedStringBuilder @Inject constructor() {
    fun build(clickableText: ClickableText): AnnotatedString = buildAnnotatedString {
        append(clickableText.text)
        clickableText.spans.forEach { span ->
            addLink(LinkAnnotation.Clickable(span.tag, span.style) { span.callback(span.tag) }, span.start, span.end)
        }
    }
}
