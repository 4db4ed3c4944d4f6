/*
 * Joins a URL and a suffix, adding a slash only when the URL lacks a trailing one.
 */
package adurl

import javax.inject.Inject

class UrlPaths @Inject constructor() {

    fun joinPath(url: String, postFix: String): String {
        val builder: StringBuilder = StringBuilder()
        // For example, "a/" with "b" and "a" with "b" both give "a/b".
        if (url.endsWith("/")) {
            builder.append(url)
        } else {
            builder.append(url)
            builder.append("/")
        }

        builder.append(postFix)
        return builder.toString()
    }

    private companion object
}
