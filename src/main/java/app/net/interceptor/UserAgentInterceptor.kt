/*
 * OkHttp interceptor that swaps every outgoing request for a copy carrying a fixed User-Agent
 * header, then returns the downstream response unchanged.
 */
package app.net.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import javax.inject.Inject

class UserAgentInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(buildRequest(chain))
    }

    private fun buildRequest(chain: Interceptor.Chain): Request {
        val request = chain.request()

        val ua = "ExampleTickets/3.1.0 (com.example.tickets)"

        // header() replaces any User-Agent already on the request rather than adding a second one.
        return request.newBuilder()
                .header("User-Agent", ua)
                .build()
    }
}
