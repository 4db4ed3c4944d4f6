/*
 * Checks, under Robolectric, how the registered provider serves art URIs built by ArtUriBuilder. A
 * file in the cache directory has its bytes streamed back unchanged. A file in the files directory
 * makes the content resolver throw FileNotFoundException.
 */
package com.valraro.ajax.app.provider

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import media.library.ArtUriBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileNotFoundException

/** The radio art's content URI (ArtUriBuilder) reads the cached file through the provider; a file outside the cache is refused. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AlbumArtContentProviderTest {
    @Test
    fun servesCachedArtOnly() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The provider has to be registered under this authority before any URI is opened, or the
        // resolver has nothing to route the art URIs to.
        Robolectric.setupContentProvider(AlbumArtContentProvider::class.java, "${context.packageName}.media.library.provider")
        // Three known bytes make the read-back comparison exact.
        val art = File(context.cacheDir, "radio_cover.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val uris = ArtUriBuilder(context)

        val bytes = context.contentResolver.openInputStream(uris.buildArtUri(artFile = art))!!.use { it.readBytes() }
        assertEquals(listOf<Byte>(1, 2, 3), bytes.toList())

        // The file is real and readable, so a refusal can only come from its location outside the
        // cache directory.
        val outside = File(context.filesDir, "other.png").apply { writeBytes(byteArrayOf(4)) }
        try {
            context.contentResolver.openInputStream(uris.buildArtUri(artFile = outside))
            // This line is reached only if opening did not throw. AssertionError is not a
            // FileNotFoundException, so it escapes the catch and fails the test.
            throw AssertionError("a file outside the cache dir was served")
        } catch (expected: FileNotFoundException) {
        }
    }
}
