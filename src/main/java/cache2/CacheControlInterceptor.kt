/*
 * Rewrites requests that carry a "Use-Cache: true" header so they accept responses up to two
 * minutes old; every other request passes through unchanged.
 */
package cache2

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class CacheControlInterceptor : Interceptor {
    // 2분 옵션
    private val cacheControl = CacheControl.Builder()
        .maxAge(2, TimeUnit.MINUTES)
        .build()
        .toString()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = request.headers
        // "Use-Cache" 헤더가 true인 경우에만 응답을 캐시하도록 설정
        val useCache = headers["Use-Cache"] == "true"
        val url = if (useCache) {
            chain.request().newBuilder()
                .removeHeader("Pragma")
                .header(
                name = "Cache-Control",
                value = cacheControl
            ).build()
        } else {
            request
        }
        return chain.proceed(url)
    }

    private companion object
}
