/*
 * Downloads an image in the background through a Firebase Performance connection, decodes it to a
 * bitmap and sets it on the given ImageView. The view is cleared when loading or decoding fails.
 */
package app.overlay

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.widget.ImageView

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.net.URL

class ImageLoadTask(private val imageView: ImageView) : AsyncTask<String, Void, Bitmap>() {
    override fun doInBackground(vararg urls: String): Bitmap? {
        // Only the first URL is used, and any further ones are ignored.
        val url = urls[0]
        return try {
            FirebasePerfUrlConnection.openStream(URL(url)).use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onPostExecute(result: Bitmap?) {
        if (result != null) {
            imageView.setImageBitmap(result)
        } else {
            // A failed load leaves no earlier image on the view.
            imageView.setImageDrawable(null)
        }
    }
}
