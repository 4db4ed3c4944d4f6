package com.valraro.ajax.app.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

internal class AlbumArtContentProvider : ContentProvider() {

    /**
     * Only openFile serves data; every other operation is a no-op.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    /**
     * Serves any existing file under the cache directory, always read-only whatever mode is
     * requested.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val context = context ?: return null
        val path = uri.path ?: ""
        val file = File(path)

        // Existence is checked first, so a missing file reports the URI path in its exception.
        if (!file.exists())
            throw FileNotFoundException(uri.path)

        // Only files inside the cache directory are served; canonical paths rule out "../" escapes
        val cacheDir = context.cacheDir.canonicalPath
        // The trailing separator excludes the cache directory itself and sibling directories whose
        // names merely start with it.
        if (!file.canonicalPath.startsWith(cacheDir + File.separator))
            throw FileNotFoundException()

        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun onCreate(): Boolean = true
}
