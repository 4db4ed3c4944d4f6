/*
 * Checks the client built by OkHttpFactory against StandInServer. Each test fetches one URL with
 * the server up, stops the server, and fetches again. With Use-Cache set to true, the second
 * answer must equal the first; with it set to false, the second call must throw.
 */
package api5

import androidx.test.core.app.ApplicationProvider
import app.network.logging.JsonHttpLogger
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The clients the app builds cache what asks for it and fall back to the cache when the server fails. */
@RunWith(RobolectricTestRunner::class)
class OkHttpFactoryTest {
    private val server = StandInServer().start()
    private val client: OkHttpClient =
        OkHttpFactory(ApplicationProvider.getApplicationContext(), JsonHttpLogger(Json)).buildClient(null, 10)

    @After
    fun close() = server.close()

    /**
     * The whole body is read inside use, which then closes the response; OkHttp commits a cache
     * entry only after the body has been read to its end.
     */
    private fun get(useCache: Boolean) = client.newCall(
        Request.Builder().url("https://api.club.example/api/ser").header("Use-Cache", useCache.toString()).build()
    ).execute().use { it.body!!.string() }

    @Test
    fun useCacheRequestIsServedFromTheCacheWhenTheServerIsDown() {
        val first = get(useCache = true)
        server.stop()

        assertEquals(first, get(useCache = true))
    }

    @Test
    fun otherRequestsFailWhenTheServerIsDown() {
        get(useCache = false)
        server.stop()

        assertThrows(Exception::class.java) { get(useCache = false) }
    }
}
