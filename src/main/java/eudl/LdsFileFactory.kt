/*
 * Builds each reader, parser or wrapper from an input stream, passing the document type on to
 * those that vary by it. The factory keeps no state, and every method is a single constructor call
 * with its arguments forwarded unchanged. Several of the products shown read the stream fully as
 * soon as they are built. So each stream should go to one creator only.
 */
package eudl

import com.lanlazo.renbedex.core.RenbeDexSettings
import java.io.InputStream
import org.jmrtd.lds.CardAccessFile

internal class LdsFileFactory {
    fun createDocumentReader(docType: RenbeDexSettings.Nfc.Advanced.a_2, inputStream: InputStream): AdditionalDetailsReader {
        return AdditionalDetailsReader(docType, inputStream)
    }

    /**
     * Parsing is left to the library CardAccessFile constructor, which reads from the stream it is
     * given.
     */
    fun createCardAccessFile(inputStream: InputStream): CardAccessFile {
        return CardAccessFile(inputStream)
    }

    fun createComReader(inputStream: InputStream): DG15Reader {
        return DG15Reader(inputStream)
    }

    fun createDocumentSignatureReader(
        docType: RenbeDexSettings.Nfc.Advanced.a_2,
        inputStream: InputStream
    ): DocumentDataParser {
        return DocumentDataParser(docType, inputStream)
    }

    /**
     * The wrapper reads and parses the whole stream at construction, so the stream is spent once
     * this returns.
     */
    fun createDg14Wrapper(inputStream: InputStream): Dg14Wrapper {
        return Dg14Wrapper(inputStream)
    }

    fun createDocumentDataReader(
        docType: RenbeDexSettings.Nfc.Advanced.a_2,
        inputStream: InputStream
    ): HolderDataParser {
        return HolderDataParser(docType, inputStream)
    }

    fun createDocumentFileReader(
        nfcDocType: RenbeDexSettings.Nfc.Advanced.a_2,
        inputStream: InputStream
    ): CardFileReader {
        return CardFileReader(nfcDocType, inputStream)
    }

    /**
     * SodDocument parses eagerly in its init block, so a malformed stream throws here rather than
     * on later use.
     */
    fun createSodDocument(
        inputStream: InputStream
    ): SodDocument {
        return SodDocument(inputStream)
    }

    fun createDocumentImageReader(
        docType: RenbeDexSettings.Nfc.Advanced.a_2,
        inputStream: InputStream
    ): DocumentParser {
        return DocumentParser(docType, inputStream)
    }

    fun createDataGroupReader(inputStream: InputStream): FaceImageParser {
        return FaceImageParser(inputStream)
    }

    /**
     * The returned wrapper picks its LDS file class from docType, so EU_DL streams and passport or
     * ID streams are parsed differently.
     */
    fun createLdsFileWrapper(
        docType: RenbeDexSettings.Nfc.Advanced.a_2,
        inputStream: InputStream
    ): LdsFileWrapper {
        return LdsFileWrapper(docType, inputStream)
    }
}
