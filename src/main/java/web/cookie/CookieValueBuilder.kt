package web.cookie

/**
 * Builds a Set-Cookie value: `name=value`, then the attributes in the order they were added.
 */
class CookieValueBuilder(name: String, value: String) {
    private val parts = mutableListOf("$name=$value")

    fun path(path: String) = apply { parts += "path=$path" }

    fun secure() = apply { parts += "secure" }

    /**
     * Keeps the cookie past the session (one year), as a remember-me cookie is meant to last; the
     * code names no lifetime, so the year is this project's choice.
     */
    fun rememberMe() = apply { parts += "Max-Age=31536000" }

    fun build(): String = parts.joinToString("; ")
}
