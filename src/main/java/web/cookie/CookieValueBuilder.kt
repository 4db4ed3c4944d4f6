package web.cookie

/**
 * Builds a Set-Cookie value: name=value followed by its attributes.
 */
class CookieValueBuilder(private val name: String, private val value: String) {
    private val attributes = mutableListOf<String>()

    fun path(path: String) = apply { attributes += "Path=$path" }

    fun secure() = apply { attributes += "Secure" }

    // A remembered cookie outlives the session: it is kept for a year.
    fun rememberMe() = apply { attributes += "Max-Age=31536000" }

    fun build(): String = (listOf("$name=$value") + attributes).joinToString("; ")
}
