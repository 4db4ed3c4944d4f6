/*
 * Builds OkHttp clients that all share one disk cache in the app cache directory. Each client gets
 * the same timeout for connect, read and write, plus cache-control and cache-fallback
 * interceptors, and then any extra interceptors the caller supplies.
 */
package api5

import android.content.Context
import app.network.logging.JsonHttpLogger
import cache2.CacheControlInterceptor
import cache2.CacheFallbackInterceptor
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

@Singleton
class OkHttpFactory @Inject constructor(
    @ApplicationContext private val context: Context,
    private val prettyLogger: JsonHttpLogger,
) {
    /**
     * Lazy, so the 10,485,760-byte cache is created on first build. That one Cache object is then
     * reused by every client this singleton builds.
     */
    private val cache by lazy { Cache(context.cacheDir, 10L * 1024 * 1024) }

    fun buildClient(interceptors: List<Interceptor>?, timeOut: Int): OkHttpClient {
        // Order matters. The server override, when fromSettings returns one, is added first and so
        // runs before CacheFallbackInterceptor. Caller interceptors are appended last.
        // CacheControlInterceptor is a network interceptor, so it runs only for requests that
        // reach the network.
        return OkHttpClient.Builder()
            .also { builder -> ServerOverrideInterceptor.fromSettings()?.let { builder.addInterceptor(it) } }
            .cache(cache)
            .connectTimeout(timeOut.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeOut.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeOut.toLong(), TimeUnit.SECONDS)
            .addNetworkInterceptor(CacheControlInterceptor())
            .addInterceptor(CacheFallbackInterceptor())
            .also { builder -> interceptors?.let { builder.interceptors().addAll(it) } }
            .build()
    }

    private companion object
}
