/*
 * Persists the translation map as a JSON object of string pairs in the app's private files
 * directory under one fixed file name. save overwrites the whole file and load reads it back. Both
 * log failures rather than throwing, so callers learn of a failed read only through null and of a
 * failed write not at all.
 */
package language

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import logging.Logger
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.io.Writer
import javax.inject.Inject

class LanguageFileStore @Inject constructor(
    @ApplicationContext private val context: Context,
    private val json: Json
) {

    /**
     * Yields null when the file is absent, unreadable or not a flat JSON object of strings.
     */
    fun load(): Map<String, String>? {
        return loadDatastoreSafely(context)
    }

    private fun readDatastoreFile(context: Context): Map<String, String>? {
        var inputStream: FileInputStream? = null
        return try {
            val f = File(context.filesDir, "ls.json")
            inputStream = FileInputStream(f)
            val inputStreamReader = InputStreamReader(inputStream, "utf-8")
            val data = inputStreamReader.readText()
            json.decodeFromString<Map<String, String>>(data)
        } catch (e: Exception) {
            Logger.instance.error(e, "Error loading datastore")
            null
        } finally {
            // Closes the stream even after a failed read or decode; a close error is only logged,
            // so it never replaces the returned value.
            inputStream?.let {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    Logger.instance.error(e, "Error closing datastore")
                }
            }
        }
    }

    private fun loadDatastoreSafely(context: Context): Map<String, String>? {
        return try {
            readDatastoreFile(context)
        } catch (fire: FileNotFoundException) {
            Logger.instance.warn(fire, "Could not find datastore file: ls.json")
            null
        } catch (use: UnsupportedEncodingException) {
            Logger.instance.error(use, "Error loading datastore")
            null
        }
    }

    fun save(map: Map<String, String>) {
        var writer: Writer? = null
        try {
            val f = File(context.filesDir, "ls.json")
            // FileWriter truncates an existing file, so the previous map is replaced, not merged.
            writer = BufferedWriter(FileWriter(f))
            writer.write(
                json.encodeToString<Map<String, String>>(map)
            )
            // Flush before close so buffered content reaches the file; close still runs in finally
            // if writing fails.
            writer.flush()
        } catch (e: IOException) {
            Logger.instance.error(e, "Could not save datastore")
        } finally {
            if (writer != null) {
                try {
                    writer.close()
                } catch (ioe: IOException) {
                    Logger.instance.error(ioe, "Could not close datastore")
                }
            }
        }
    }
}
