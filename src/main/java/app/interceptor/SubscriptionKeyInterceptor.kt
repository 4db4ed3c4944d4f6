/*
 * OkHttp interceptor that copies each outgoing request, sets the Ocp-Apim-Subscription-Key header
 * on the copy, and sends the copy on down the chain. The header value is rebuilt on every request
 * by converting an EncodedString to text.
 */
package app.interceptor

import encoding.EncodedString
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SubscriptionKeyInterceptor @Inject constructor() : Interceptor {
    @Throws(IOException::class)
    private fun addSubscriptionKey(chain: Interceptor.Chain): Request {
        // OkHttp requests are immutable, so the header is set on a builder copy and the original
        // request stays unchanged.
        val requestBuilder = chain.request()
            .newBuilder()
        // header() replaces any value already set under this name instead of adding a second one.
        requestBuilder.header(
            "Ocp-Apim-Subscription-Key",
            subscriptionKey()
        )
        return requestBuilder
            .build()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(addSubscriptionKey(chain))
    }

    companion object {
        /** The app's API subscription key, in the encoded form the code holds it. */
        fun subscriptionKey() = EncodedString(
            longArrayOf(
                -6680127875392851950L,
                2977663244997111479L,
                3472296972725596922L,
                7523144697013164951L,
                5556972396294711373L
            )
        ).toString()
    }
}
