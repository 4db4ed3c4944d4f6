// Local stand-in for the app's outside servers (the club's API gateway and the other hosts the code and the
// remote config name), which cannot be had here. The start command and the tests run it on 127.0.0.1 and point
// the app at it through the `app.server` setting (api5/ServerOverrideInterceptor): a request for
// https://host/path arrives here as /host/path. Each endpoint does its real work on the data it holds.
package standin

import java.io.File
import java.net.InetAddress
import java.time.Instant
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StandInServer : Dispatcher() {
    private val server = MockWebServer()

    /** The remote app config it serves (JSON); starts as config.json beside this file. */
    @Volatile
    var config: String = File("stubs/server/standin/config.json").readText()

    /** The match-day settings it serves (JSON); starts as settings.json beside this file. */
    val settings: String = File("stubs/server/standin/settings.json").readText()

    /** The language files it serves (JSON key-to-text tables) by file name; start as language-<name> beside this file. */
    val languageFiles: MutableMap<String, String> = listOf("nl.json", "en.json")
        .associateWithTo(java.util.concurrent.ConcurrentHashMap()) { File("stubs/server/standin/language-$it").readText() }

    /** Starts the server and points the app's setting at it. */
    fun start(): StandInServer {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(SETTING, server.url("/").toString())
        return this
    }

    /** Stops the server; the setting still points at it, so the app's calls fail as with a server that is down. */
    fun stop() = server.shutdown()

    /** Stops the server and clears the setting. */
    fun close() {
        runCatching { server.shutdown() }
        System.clearProperty(SETTING)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath.orEmpty()
        return when ("${request.method} $path") {
            // the club clock: whole seconds since the epoch
            "GET /api.club.example/api/ser" -> json(Instant.now().epochSecond.toString())
            // the remote app config
            "GET /api.club.example/api/app/config" -> json(config)
            // the match-day settings, for a caller that gives its API key
            "GET /api.club.example/api/app/settings" ->
                if (request.getHeader("Ocp-Apim-Subscription-Key").isNullOrBlank()) MockResponse().setResponseCode(401)
                else json(settings)
            else -> when {
                // one language's key-to-text table, by file name
                request.method == "GET" && path.startsWith(LANGUAGE_PATH) ->
                    languageFiles[path.removePrefix(LANGUAGE_PATH)]?.let { json(it) } ?: MockResponse().setResponseCode(404)
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    companion object {
        const val SETTING = "app.server"
        private const val LANGUAGE_PATH = "/www.club.example/language/"
    }
}
