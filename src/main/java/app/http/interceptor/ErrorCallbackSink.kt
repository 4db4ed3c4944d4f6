/*
 * Wraps an Okio sink so that write, flush and close failures go to a callback instead of being
 * thrown. After the first failure, later writes and flushes are dropped.
 */
package app.http.interceptor

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

open class ErrorCallbackSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {

    // Once a write or flush has failed, further data is discarded
    private var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Consumes the bytes from source, so the caller sees them as written.
            source.skip(byteCount)
            return
        }
        @Suppress("SwallowedException")
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        @Suppress("SwallowedException")
        try {
            // Close is tried even after a failure, so the delegate still gets closed.
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        if (failed) return
        @Suppress("SwallowedException")
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
