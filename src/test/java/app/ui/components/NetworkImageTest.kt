/*
 * Renders NetworkImage at 40 dp in a fresh ComponentActivity and samples the pixel at the centre
 * of its semantics bounds from a software draw of the content view. One test serves a red 8×8 PNG
 * from MockWebServer and waits for red to appear. The other replaces Coil's singleton loader with
 * one whose EventListener records request starts, then shows an empty URL. tearDown stops the
 * server and resets the singleton so that neither loader carries into the next test.
 */
package app.ui.components

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.unit.dp
import coil3.EventListener
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import coil3.request.ImageRequest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** NetworkImage fetches and draws the image at its URL (Coil's OkHttp fetcher); an empty URL draws the placeholder unasked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@OptIn(DelicateCoilApi::class)
class NetworkImageTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        SingletonImageLoader.reset()
    }

    /**
     * show sets this and centre reads it, so show must run first in each test.
     */
    private lateinit var activity: ComponentActivity

    private fun show(url: String) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { NetworkImage(Modifier.size(40.dp), imageUrl = url, contentDescription = "image") }
    }

    /** The colour drawn at the image's centre. */
    private fun centre(): Int {
        compose.waitForIdle()
        // The first child of android.R.id.content is the ComposeView that setContent added.
        // Drawing it into an ARGB_8888 bitmap of its own size captures what Compose drew.
        val view = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // The node's bounds in the compose root give the pixel to read from that bitmap.
        val centre = compose.onNodeWithContentDescription("image").fetchSemanticsNode().boundsInRoot.center
        return bitmap.getPixel(centre.x.toInt(), centre.y.toInt())
    }

    @Test
    fun imageAtUrlIsFetchedAndDrawn() {
        // Encodes a solid red 8×8 bitmap as PNG straight into an okio Buffer, which then becomes
        // the response body.
        val png = Buffer().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it.outputStream()) }
        server.enqueue(MockResponse().setHeader("Content-Type", "image/png").setBody(png))
        show(server.url("/images/red.png").toString())
        compose.waitUntil(5_000) { centre() == Color.RED } // centre() idles the main looper, which Coil's request needs to go on
        // takeRequest returns the recorded request, confirming that the path was fetched as given.
        assertEquals("/images/red.png", server.takeRequest().path)
    }

    @Test
    fun emptyUrlDrawsThePlaceholderWithoutARequest() {
        val started = mutableListOf<Any>()
        // setUnsafe replaces the singleton loader; SingletonImageLoader.reset in tearDown undoes
        // this.
        SingletonImageLoader.setUnsafe { context ->
            ImageLoader.Builder(context).eventListener(object : EventListener() {
                override fun onStart(request: ImageRequest) { started += request.data }
            }).build()
        }
        show("")
        // centre idles before drawing, so the placeholder has been composed by the time the pixel
        // is read.
        assertEquals(0xFFE0E0E0.toInt(), centre()) // image_placeholder's fill
        // started gets request.data on each onStart. Staying empty means no request ever started
        // for the empty URL.
        assertEquals(emptyList<Any>(), started)
    }
}
