/*
 * Downloads the cover icon through Glide on the IO dispatcher and returns the file, or null when
 * the download fails.
 */
package app.player

import android.content.Context
import app.navigation3.IconResources
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext

class CoverImageLoader @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * The Glide future is waited on inside the IO context, so any exception thrown while waiting
     * becomes a null result.
     */
    suspend fun fetchFile(): File? = withContext(Dispatchers.IO) {
        try {
            Glide.with(context)
                .downloadOnly()
                .load(IconResources.coverIcon)
                .submit(SIZE_LIMIT, SIZE_LIMIT)
                .get()
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * Requested width and height in pixels, passed to submit.
         */
        private const val SIZE_LIMIT = 144
    }
}
