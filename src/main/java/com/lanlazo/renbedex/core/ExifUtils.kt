/*
 * Writes text EXIF tags into JPEG bytes without re-encoding the image. writeExifTags applies a map
 * of tags one at a time through setExifTag. Each step reads the EXIF from the bytes produced by
 * the previous step and rewrites them into a new array. Every failure path logs and hands back its
 * input bytes, so callers always get a JPEG back.
 */
package com.lanlazo.renbedex.core

import android.util.Log
import java.io.ByteArrayOutputStream
import org.apache.commons.imaging.Imaging
import org.apache.commons.imaging.formats.jpeg.JpegImageMetadata
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter
import org.apache.commons.imaging.formats.tiff.constants.TiffDirectoryType
import org.apache.commons.imaging.formats.tiff.taginfos.TagInfo
import org.apache.commons.imaging.formats.tiff.taginfos.TagInfoAscii
import org.apache.commons.imaging.formats.tiff.taginfos.TagInfoGpsText
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet

/**
 * A collection of EXIF-related properties and helper methods
 *
 * @suppress
 */
internal object ExifUtils {
    /**
     * Defines the ASCII OffsetTimeOriginal field with tag id 0x9011 in the EXIF IFD; the length of
     * 7 fits a "+HH:MM" offset plus its terminating NUL.
     */
    @JvmStatic
    val offsetTimeOriginalTag =
        TagInfoAscii(
            "OffsetTimeOriginal",
            0x9011,
            7,
            TiffDirectoryType.EXIF_DIRECTORY_EXIF_IFD
        )


    @JvmStatic
    fun writeExifTags(jpeg: ByteArray, metadata: Map<TagInfo, String>): ByteArray {
        var updated = jpeg
        updated =
            if (metadata.isEmpty()) {
                Log.w("ExifUtils", "The metadata provided is empty")
                jpeg
            } else {
                // Folds in map iteration order. When one entry fails, its step returns the bytes
                // unchanged and the later entries still apply.
                metadata.entries.fold(jpeg) { newImage, oldImage ->
                    setExifTag(
                        oldImage.key,
                        oldImage.value,
                        newImage
                    )
                }
            }
        return updated
    }

    fun setExifTag(tag: TagInfo, data: String, image: ByteArray): ByteArray {
        var updatedImage = image
        updatedImage = when {
            data.isBlank() -> {
                Log.w("ExifUtils", "The data provided is blank")
                updatedImage
            }
            else -> {
                try {
                    val updatedExif = ByteArrayOutputStream().apply {
                        // Reuse the image's existing EXIF data, or start a new set when it has none
                        val outputSet = (Imaging.getMetadata(image) as? JpegImageMetadata)?.exif
                            ?.outputSet
                            ?: TiffOutputSet()
                        outputSet.orCreateExifDirectory.run {
                            // Dropping any existing copy first keeps the directory from holding
                            // the tag twice when an image is rewritten.
                            removeField(tag)
                            // The smart cast picks the add overload that matches the tag's type;
                            // tags of any other type are not written.
                            when (tag) {
                                is TagInfoGpsText -> add(tag, data)
                                is TagInfoAscii -> add(tag, data)
                                else -> {
                                    Log.e(
                                        "ExifUtils",
                                        "Tag type ${tag::class.java.simpleName} " +
                                                "not supported by this utility"
                                    )
                                    // Because apply is inline, this returns from setExifTag
                                    // itself, discarding the stream and leaving the image
                                    // unchanged.
                                    return image
                                }
                            }
                        }
                        // Copies the JPEG into the stream with its EXIF segment replaced by
                        // outputSet, leaving the compressed image data untouched.
                        ExifRewriter().updateExifMetadataLossless(
                            image, this, outputSet
                        )
                    }.toByteArray()

                    updatedExif
                } catch (e: Exception) {
                    Log.e(
                        "ExifUtils",
                        "Error writing EXIF data: tag=${tag.name} " +
                                "length=${tag.length} id=${tag.tag}",
                        e
                    )
                    updatedImage
                }
            }
        }
        return updatedImage
    }
}
