package text

import javax.inject.Inject

/**
 * Replaces <br> with a newline
 */
class LineBreakFormatter @Inject constructor() {
    /**
     * Eats whitespace around the tag: "a <br /> b" becomes "a\nb". Matching is case-sensitive.
     */
    fun replaceBrWithNewline(text: String): String =
        text.replace(Regex("""\s*<\s*br\s*(/?)\s*>\s?"""), "\n")
}
