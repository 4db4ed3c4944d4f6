package com.valraro.ajax

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.microsoft.identity.common.internal.providers.oauth2.AuthorizationActivity
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder
import java.net.URLStreamHandler
import java.security.cert.Certificate
import javax.net.ssl.HttpsURLConnection
import org.robolectric.Shadows.shadowOf

/**
 * The device's part of MSAL's interactive sign-in, which Robolectric leaves out. The network: MSAL fetches
 * over its own HttpURLConnection, so the host routes the sign-in service's hosts to the stand-in server that
 * `app.server` names (https://host/path → /host/path, as the app's own calls go), other hosts as they are. The page:
 * the web view of MSAL's sign-in activity renders nothing here, so [submit] fills in and posts the page it was given
 * and hands the page's redirect to the web view's client, as the web view does when the page redirects.
 */
object SignInPage {
    /** Microsoft's instance discovery and the B2C authority of res/raw/msal_config*.json. */
    private val HOSTS = setOf("login.microsoftonline.com", "tenant.login.example")

    /** Routes the sign-in hosts (once a JVM: the sandboxes share java.net.URL's one handler factory). */
    fun route() {
        val https = URL("https://localhost/")
        runCatching {
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(url: URL): URLConnection {
                        val server = System.getProperty("app.server")
                        return if (server != null && url.host in HOSTS) StandInConnection(url, URL(server + url.host + url.file))
                        else URL(https, url.toExternalForm()).openConnection()
                    }
                }
            }
        }
    }

    /**
     * An https connection to a sign-in host as MSAL takes it (it refuses an https URL over anything else), carried to
     * the stand-in over its plain connection once made, with the request as MSAL set it up.
     */
    private class StandInConnection(url: URL, private val target: URL) : HttpsURLConnection(url) {
        private val http by lazy {
            (target.openConnection() as HttpURLConnection).also { c ->
                c.requestMethod = method
                c.doOutput = doOutput
                c.instanceFollowRedirects = instanceFollowRedirects
                c.connectTimeout = connectTimeout
                c.readTimeout = readTimeout
                requestProperties.forEach { (key, values) -> values.forEach { c.addRequestProperty(key, it) } }
                connected = true
            }
        }
        override fun connect() = http.connect()
        override fun disconnect() = http.disconnect()
        override fun usingProxy() = false
        override fun getOutputStream(): OutputStream = http.outputStream
        override fun getInputStream(): InputStream = http.inputStream
        override fun getErrorStream(): InputStream? = http.errorStream
        override fun getResponseCode() = http.responseCode
        override fun getResponseMessage(): String? = http.responseMessage
        override fun getHeaderField(name: String?): String? = http.getHeaderField(name)
        override fun getHeaderField(n: Int): String? = http.getHeaderField(n)
        override fun getHeaderFieldKey(n: Int): String? = http.getHeaderFieldKey(n)
        override fun getHeaderFields(): Map<String?, List<String>> = http.headerFields
        override fun getCipherSuite() = "TLS_AES_128_GCM_SHA256"
        override fun getLocalCertificates(): Array<Certificate>? = null
        override fun getServerCertificates(): Array<Certificate> = emptyArray()
    }

    /** Whether MSAL's sign-in [activity] has loaded its page. */
    fun loaded(activity: Activity) =
        activity is AuthorizationActivity && webViews(activity.window.decorView).any { shadowOf(it).lastLoadedUrl != null }

    /**
     * The user's part on the page that MSAL's sign-in [activity] shows: the fields by their labels (`E-mail`,
     * `Password`, `New password`) posted as the page's form. Returns the page's redirect that the web view's client
     * was given, or the page's text when the page answers again (its message).
     */
    fun submit(activity: Activity, fields: Map<String, String>): String {
        val webView = webViews(activity.window.decorView).firstOrNull() ?: error("no sign-in page on the screen")
        val page = shadowOf(webView).lastLoadedUrl ?: error("the sign-in page was not loaded")
        val html = URL(page).readText()
        val action = Regex("<form[^>]*action=\"([^\"]*)\"").find(html)?.groupValues?.get(1) ?: error("no form on the page: $html")
        val inputs = Regex("<label for=\"([^\"]+)\">([^<]+)</label>").findAll(html).associate { it.groupValues[2] to it.groupValues[1] }
        val body = fields.entries.joinToString("&") { (label, value) ->
            (inputs[label] ?: error("no field \"$label\" on the page (${inputs.keys})")) + "=" + URLEncoder.encode(value, "UTF-8")
        }
        val post = (if (action.isEmpty()) URL(page) else URL(URL(page), action)).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        post.outputStream.use { it.write(body.toByteArray()) }
        val redirect = post.getHeaderField("Location")
            ?: return post.inputStream.bufferedReader().readText().replace(Regex("<[^>]+>"), " ").trim()
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        return redirect
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
