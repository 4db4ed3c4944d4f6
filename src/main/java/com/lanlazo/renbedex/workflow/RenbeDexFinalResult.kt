/*
 * Models the outcome of one capture session as a sealed, serializable hierarchy with one subclass
 * per session kind, so callers can branch exhaustively with when. Every subclass carries
 * RenbeDexMibiData and a licenseExpired flag.
 */
package com.lanlazo.renbedex.workflow

import com.lanlazo.renbedex.core.Barcode
import com.lanlazo.renbedex.core.DocumentClassification
import com.lanlazo.renbedex.core.DocumentExtraction
import com.lanlazo.renbedex.core.RenbeDexMibiData
import com.lanlazo.renbedex.core.UserAction
import com.lanlazo.renbedex.nfc.RenbeDexNfcReader
import kotlinx.serialization.Serializable

/**
 * RenbeDex single session final result
 */
@Serializable
sealed class RenbeDexFinalResult {
    /**
     * Unlike the other kinds, voice holds lists: several samples, several mibi data entries and
     * nullable rts entries, with rts defaulting to empty.
     */
    @Serializable
    class VoiceSession(
        val voiceSamples: List<ByteArray>,
        val phrase: String,
        val renbedexMibiData: List<RenbeDexMibiData>,
        val licenseExpired: Boolean,
        val rts: List<String?> = emptyList()
    ) : RenbeDexFinalResult()

    /**
     * Extraction, classification and barcode are nullable, so a result may hold only the JPEG,
     * warnings and mibi data.
     */
    @Serializable
    class DocumentSession(
        val jpegImage: ByteArray,
        val video: ByteArray? = null,
        val extraction: DocumentExtraction?,
        val classification: DocumentClassification?,
        val barcode: Barcode?,
        val warnings: List<UserAction>,
        val renbedexMibiData: RenbeDexMibiData,
        val licenseExpired: Boolean,
        val rts: String? = null,
    ) : RenbeDexFinalResult()

    /**
     * Barcode defaults to null, so a result can be built from the image and warnings alone.
     */
    @Serializable
    class BarcodeSession(
        val jpegImage: ByteArray,
        val video: ByteArray? = null,
        val barcode: Barcode? = null,
        val warnings: List<UserAction>,
        val renbedexMibiData: RenbeDexMibiData,
        val licenseExpired: Boolean,
        val rts: String? = null
    ) : RenbeDexFinalResult()

    /**
     * Same fields as BarcodeSession without the barcode.
     */
    @Serializable
    class FaceSession(
        val jpegImage: ByteArray,
        val video: ByteArray? = null,
        val warnings: List<UserAction>,
        val renbedexMibiData: RenbeDexMibiData,
        val licenseExpired: Boolean,
        val rts: String? = null
    ) : RenbeDexFinalResult()

    /**
     * Holds chip data read by RenbeDexNfcReader instead of image bytes, with no video or rts.
     */
    @Serializable
    class NfcSession(
        val nfcData: RenbeDexNfcReader.ChipData,
        val renbedexMibiData: RenbeDexMibiData,
        val licenseExpired: Boolean
    ) : RenbeDexFinalResult()
}
