/*
 * Retries a failed request from the local cache when it carries "Use-Cache: true", logging the
 * network error first; without that header the original response or exception is returned.
 */
package cache2

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class CacheFallbackInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // 1. 원래 요청
        val request = chain.request()
        val result = runCatching { chain.proceed(request) }

        if (result.isFailure && request.headers["Use-Cache"] == "true") {
            result.exceptionOrNull()?.let { Timber.e(it) }
            val newRequest = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
            // Under FORCE_CACHE, OkHttp answers with a 504 response, not an exception, when
            // nothing usable is cached.
            return chain.proceed(newRequest)
        }
        return result.getOrThrow()
    }
}
