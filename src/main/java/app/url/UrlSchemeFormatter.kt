package app.url

import javax.inject.Inject

class UrlSchemeFormatter @Inject constructor() {
    // Prefixes "https://" to non-empty urls that carry no scheme
    fun withHttpsScheme(url: String): String {
        return when {
            url.isNotEmpty() && protocolRegex.containsMatchIn(url).not() -> {
                "https://$url"
            }
            else -> url
        }
    }

    companion object {
        private val protocolRegex = Regex("^(([a-zA-Z]+):\\/\\/)")
    }
}
