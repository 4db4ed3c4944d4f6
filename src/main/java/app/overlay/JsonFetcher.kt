/*
 * Fetches a URL on a coroutine launched from a main scope and reports the outcome through
 * callbacks. Each fetch builds a fresh client configured with a cached user-agent string, sends
 * one request and closes the client in a finally block. Any exception is turned into
 * onFailure(true). fetchJson passes a value derived from the response to onSuccess and stores its
 * job so cancel can stop it, while fetchThenRun only signals completion and keeps no job.
 */
package app.overlay

import android.os.Build
import Bo.m_2
import Do.a_2
import Do.d_2
import Do.f_2
import Eo.c_2
import Eo.e_2
import Eo.g_2
import Ho.J_2
import Ho.n_2
import Ho.v_2
import network.IsUserBelowLegalBettingAge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.launch

class JsonFetcher : IsUserBelowLegalBettingAge {

    /**
     * Holds only the latest fetchJson job, so a second call overwrites it and cancel reaches only
     * the newest one.
     */
    private var job: Job? = null
    private val scope: CoroutineScope  = MainScope()
    private var userAgent: String? = null

    private fun buildUserAgent(): String {
        // The string is built once per instance and reused on every later call.
        if (userAgent != null) return userAgent ?: ""
        val osVersion = "(Android; ${Build.VERSION.SDK_INT}; ${Build.MANUFACTURER} ${Build.MODEL}) "
        val ua = "DemoPlayer SDK Android/" + " " + osVersion
        userAgent = ua
        return ua
    }

    override fun cancel() {
        // Clearing the field afterwards makes a repeated cancel a no-op.
        if (job?.isActive == true) job?.cancel()
        job = null
    }

    override fun fetchJson(
        jsonUrl: String,
        onSuccess: (Any?) -> Unit,
        onFailure: (Boolean) -> Unit
    ) {
        job = scope.launch(e0_2.a()) {
            try {
                val client = vo.d_2.a {
                    g(m_2.b) {
                        b(buildUserAgent())
                    }
                }

                try {
                val request: d_2 = d_2().apply {
                    f_2.a(this) {
                        f(n_2.a.p(), "in-app")
                    }
                    a_2.a(this, J_2.b(jsonUrl))
                    m(Ho.s.b.a())
                }
                // If the result of c() is not a c_2, the cast throws, and the outer catch reports
                // that as onFailure(true).
                val response = g_2(request, client).c() as c_2
                if (!v_2.b(response.f()))  onFailure(true)
                else onSuccess(e_2.b(response))
                } finally {
                    // Runs even when the request or a callback throws, so the client is closed on
                    // every path.
                    client.close()
                }
            } catch (e: Exception) {
                // Every failure passes true, so callers cannot tell the causes apart.
                onFailure(true)
            }
        }
    }

    override fun fetchThenRun(
        url: String,
        onSuccess: () -> Unit,
        onFailure: (Boolean) -> Unit
    ) {
        // The job is not stored here, so cancel cannot stop this fetch.
        scope.launch(e0_2.a()) {
            try {
                val client = vo.d_2.a {
                    g(m_2.b) {
                        b(buildUserAgent())
                    }
                }
                try {
                val request: d_2 = d_2().apply {
                    f_2.a(this) {
                        f(n_2.a.p(), "in-app")
                    }
                    a_2.a(this, J_2.b(url))
                    m(Ho.s.b.a())
                }

                val response = g_2(request, client).c() as c_2
                if (!v_2.b(response.f())) onFailure(true) else onSuccess()
                } finally {
                    client.close()
                }
            } catch (e: Exception) {
                onFailure(true)
            }
        }
    }
}
