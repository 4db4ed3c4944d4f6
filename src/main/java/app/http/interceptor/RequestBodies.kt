/*
 * Rebuilds GET or POST requests that carry a body through a new builder. Other requests are
 * returned unchanged.
 */
package app.http.interceptor

import okhttp3.Request

fun Request.stripRequestBody(): Request = stripBodyFromGetOrPost()

private fun Request.stripBodyFromGetOrPost(): Request {
    return if (body != null && listOf("GET", "POST").contains(method)) {
        newBuilder()
            .f()
            .s(body)
            .d(null)
            .build()
    } else {
        this
    }
}
