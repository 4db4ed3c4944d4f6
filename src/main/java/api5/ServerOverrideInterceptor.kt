package api5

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

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url
        val redirected = url.newBuilder()
            .scheme(server.scheme)
            .host(server.host)
            .port(server.port)
            .encodedPath("/" + url.host + url.encodedPath)
            .build()
        return chain.proceed(chain.request().newBuilder().url(redirected).build())
    }

    companion object {
        const val SETTING = "app.server"

        fun fromSettings(): ServerOverrideInterceptor? =
            System.getProperty(SETTING)?.toHttpUrlOrNull()?.let(::ServerOverrideInterceptor)
    }
}
