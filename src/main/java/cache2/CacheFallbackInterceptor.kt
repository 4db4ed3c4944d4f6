package cache2

import Tp.B_2
import Tp.I_2
import Tp.d_2
import lr.a_2

class CacheFallbackInterceptor : B_2 {
    override fun a(chain: B_2.a_2): I_2 {
        // 1. 원래 요청
        val request = chain.d()
        val result = runCatching { chain.a(request) }

        // Only a failed request that opted in with Use-Cache "true" is retried. Any other failure
        // is rethrown by getOrThrow.
        if (result.isFailure && request.f().a("Use-Cache") == "true") {
            result.exceptionOrNull()?.let { a_2.c(it) }
            val newRequest = request.j()
                .c(d_2.p)
                .b()
            return chain.a(newRequest)
        }
        return result.getOrThrow()
    }
}
