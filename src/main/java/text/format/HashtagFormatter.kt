package text.format

class HashtagFormatter {

    fun toHashtag(text: String): String {
        // Kotlin's uppercase() is locale-invariant, so "fan" becomes "#FAN" and spaces are kept.
        return "#$text".uppercase()
    }
}
