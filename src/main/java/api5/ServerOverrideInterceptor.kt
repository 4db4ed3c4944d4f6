package api5

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.ResolvingDataSource
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one setting that points every outside server the app calls at another one: the system property
 * `app.server` (the local stand-in server in the start command and the tests, e.g. http://127.0.0.1:8080).
 * A request to https://host/path then goes to that server as /host/path. Unset, requests go where the code
 * and the remote config say.
 */
internal class ServerOverrideInterceptor(private val server: HttpUrl) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().url(redirect(chain.request().url)).build())

    private fun redirect(url: HttpUrl): HttpUrl =
        url.newBuilder()
            .scheme(server.scheme)
            .host(server.host)
            .port(server.port)
            .encodedPath("/" + url.host + url.encodedPath)
            .build()

    companion object {
        const val SETTING = "app.server"

        fun fromSettings(): ServerOverrideInterceptor? =
            System.getProperty(SETTING)?.toHttpUrlOrNull()?.let(::ServerOverrideInterceptor)

        /**
         * The media player's reads (Media3 reads over its own HTTP stack, not OkHttp) go the same way: each
         * http(s) URI that is not already on that server. Unset, [upstream] as it is.
         */
        fun dataSourceFactory(upstream: DataSource.Factory): DataSource.Factory {
            val override = fromSettings() ?: return upstream
            return ResolvingDataSource.Factory(upstream) { spec ->
                val url = spec.uri.toString().toHttpUrlOrNull()
                if (url == null || (url.host == override.server.host && url.port == override.server.port)) spec
                else spec.withUri(Uri.parse(override.redirect(url).toString()))
            }
        }
    }
}
