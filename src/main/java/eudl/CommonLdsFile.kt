package eudl

import java.io.InputStream
import java.io.OutputStream
import org.jmrtd.lds.AbstractTaggedLDSFile

/**
 * "Stub" LDS file that reads and writes no content.
 */
internal class CommonLdsFile(inputStream: InputStream) : AbstractTaggedLDSFile(
    109, inputStream
) {

    /**
     * Content is neither parsed nor written; the file only exposes its tag and COMMON type.
     */
    override fun writeContent(out: OutputStream) = Unit

    override fun readContent(inputStream: InputStream) = Unit

    val tagType: OptionalDetails
        get() = OptionalDetails.NoOptionalDetails
}
