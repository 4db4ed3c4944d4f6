/*
 * Shows a fixed prefix before an input's text without putting it into the stored value, and maps
 * cursor positions between the typed and shown text. For empty text, the prefix appears only if
 * showPrefixWhenEmpty is true.
 */
package app.ui.field

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class PrefixVisualTransformation(
    private val prefix: String,
    private val showPrefixWhenEmpty: Boolean
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val isEmpty = text.text.isEmpty()
        val transformedText = if (isEmpty && !showPrefixWhenEmpty) {
            ""
        } else {
            prefix + text.text
        }

        // The offset is zero when the prefix is hidden, so the mapping is identity.
        val offsetMapping = PrefixOffsetMapping(
            offset = if (isEmpty && !showPrefixWhenEmpty) 0 else prefix.length
        )

        return TransformedText(AnnotatedString(transformedText), offsetMapping)
    }

    private class PrefixOffsetMapping(private val offset: Int) : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            return offset + this.offset
        }

        override fun transformedToOriginal(offset: Int): Int {
            // A position inside the prefix maps to the start of the text. For example, with prefix
            // "$ " shown position 1 gives 0, and 4 gives 2.
            return if (offset < this.offset) 0 else offset - this.offset
        }
    }
}
