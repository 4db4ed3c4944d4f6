package cache2

import Tp.B_2
import Tp.I_2
import Tp.d_2
import java.util.concurrent.TimeUnit

/**
 * The cache directive string is built once per instance and reused for every request.
 */
class CacheControlInterceptor : B_2 {
    // 2분 옵션
    private val cacheControl = d_2.a_2()
        .j(2, TimeUnit.MINUTES)
        .a()
        .toString()

    override fun a(chain: B_2.a_2): I_2 {
        val request = chain.d()
        val headers = request.f()
        // "Use-Cache" 헤더가 true인 경우에만 응답을 캐시하도록 설정
        val useCache = headers.a("Use-Cache") == "true"
        // Only an exact, case-sensitive "true" rewrites the request. Any other value, or no
        // header, sends it unchanged.
        val url = if (useCache) {
            chain.d().j()
                .p("Pragma")
                .m(
                name = "Cache-Control",
                value = cacheControl
            ).b()
        } else {
            request
        }
        return chain.a(url)
    }

    private companion object
}
