package media.library

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Builds content URIs for artwork files served by the app's media library provider.
 */
class ArtUriBuilder @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * appendPath encodes the whole file path as one segment, so "/a/b.jpg" becomes
     * ".../%2Fa%2Fb.jpg" under the provider authority.
     */
    fun buildArtUri(artFile: File): Uri {
        val uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority("${context.packageName}.media.library.provider")
            .appendPath(artFile.path)
            .build()

        return uri
    }
}
