/*
 * Reads the whole input once and picks a parser by document type: EU_DL as a portrait image file,
 * PASSPORT and ID as DG7. readCardData then wraps the parsed images with the raw bytes in hex.
 */
package eudl

import com.lanlazo.renbedex.core.RenbeDexSettings
import java.io.InputStream
import org.jmrtd.lds.AbstractTaggedLDSFile
import org.jmrtd.lds.icao.DG7File

internal class CardFileReader(docType: RenbeDexSettings.Nfc.Advanced.a_2, inputStream: InputStream) {
    private val rawBytes = inputStream.readAllBytes()
    private val rawStream = rawBytes.toByteStream()
    /**
     * This when has no else, so every a_2 value must be listed here or the code stops compiling.
     */
    private val ldsFile: AbstractTaggedLDSFile = when (docType) {
        RenbeDexSettings.Nfc.Advanced.a_2.EU_DL -> PortraitImageFile(rawStream)
        RenbeDexSettings.Nfc.Advanced.a_2.PASSPORT,
        RenbeDexSettings.Nfc.Advanced.a_2.ID -> DG7File(rawStream)
    }

    /**
     * For DG7, images whose decodeImageToJpeg result is null are dropped, so the list may be
     * empty.
     */
    fun readCardData(): CardHolderSignature? = when (ldsFile) {
        is PortraitImageFile -> CardHolderSignature(
            listOf(ldsFile.getImageBytes()),
            rawBytes.toHexString()
        )
        is DG7File -> CardHolderSignature(
            ldsFile.images.mapNotNull { it.decodeImageToJpeg() },
            rawBytes.toHexString()
        )
        else -> null
    }
}
