/*
 * Downloads an image over HTTP and decodes it into a bitmap for push notifications, giving null
 * when it can't.
 */
package app.messaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class PushImageLoader @Inject constructor() {
    fun loadBitmap(imageUrl: String): Bitmap? {
        // The calling thread blocks until the network work on the IO dispatcher finishes.
        return runBlocking(Dispatchers.IO) {
            try {
                val url = URL(imageUrl)
                val connection = url.openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    connection.inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                // Malformed URLs land here too, and undecodable data also ends as null through
                // decodeStream.
                null
            }
        }
    }
}
