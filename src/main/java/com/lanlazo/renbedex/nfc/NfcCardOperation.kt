/*
 * Wraps a JMRTD card service around an Android IsoDep link, unlocks an identity document chip and
 * reads its data files. connect() chooses an EuDlCardService or a PassportService from the
 * document type. It also stores the access key and a file factory in lateinit fields that the
 * other calls rely on. After connecting, the service can be opened, the applet selected, the chip
 * unlocked with PACE or BAC, and files read. Each read method maps a DataGroup to a file ID
 * through NfcFileMapping, parses the stream and turns any failure into a CardReadException with a
 * short reason. Unlock and verify calls report their outcome as UnlockResult values instead.
 */
package com.lanlazo.renbedex.nfc

import android.nfc.tech.IsoDep
import android.util.Log
import com.lanlazo.renbedex.core.RenbeDexSettings
import eudl.CardActiveAuthenticationDetails as ActiveAuthDetails
import eudl.IcaoCardAdditionalDetails as AdditionalPersonDetails
import eudl.BacKey
import eudl.CardHolderPhoto
import eudl.CardHolderSignature
import eudl.CardSecurityDocument
import eudl.CardTagsList
import eudl.DataGroup
import eudl.EuDlCardService
import eudl.IcaoCardHolderAdditionalDetails as HolderAdditionalDetails
import eudl.LdsFileFactory
import eudl.OptionalDetails
import eudl.CardAdditionalSecurityDetails as SecurityDetails
import eudl.StringHolder
import eudl.bytesToHex
import java.security.PublicKey
import java.security.SecureRandom
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import org.jmrtd.AbstractMRTDCardService
import org.jmrtd.AccessDeniedException
import org.jmrtd.AccessKeySpec
import org.jmrtd.BACKey
import org.jmrtd.CardServiceProtocolException
import org.jmrtd.PACEKeySpec
import org.jmrtd.PassportService
import org.jmrtd.Util
import org.jmrtd.lds.ChipAuthenticationInfo
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo
import org.jmrtd.lds.PACEInfo
import org.jmrtd.protocol.EACCAResult

/**
 * Holds no card until connect() fills its lateinit fields; calling connect() again replaces all of
 * them.
 */
class NfcCardOperation {

    lateinit var cardService: AbstractMRTDCardService
    private lateinit var accessKey: AccessKeySpec
    private lateinit var docType: RenbeDexSettings.Nfc.Advanced.a_2
    internal lateinit var nfcFileUtil: LdsFileFactory

    enum class UnlockResult {
        FAILED,
        ACCESS_DENIED,
        CONNECTION_LOST,
        UNLOCKED,
        BAC,
        PACE_IM,
        PACE_GM,
        PACE_CAM;

        /**
         * True for UNLOCKED, BAC and the three PACE mappings; FAILED, ACCESS_DENIED and
         * CONNECTION_LOST give false.
         */
        fun isUnlocked() = listOf(UNLOCKED, BAC, PACE_IM, PACE_GM, PACE_CAM).contains(this)
    }

    /**
     * Calling connect is required before other methods can be called
     */
    fun connect(
        isoDep: IsoDep,
        accessKeySpec: AccessKeySpec,
        docType: RenbeDexSettings.Nfc.Advanced.a_2,
    ) {
        // Wraps the raw IsoDep in a SCUBA card service; the document-specific service built below
        // sends its commands through it.
        val cardService = CardService.getInstance(isoDep)
        this.accessKey = accessKeySpec
        // EU_DL gets an EuDlCardService and every other document type gets a PassportService; both
        // take the same arguments except the third, 224 versus 223.
        this.cardService = if (docType == RenbeDexSettings.Nfc.Advanced.a_2.EU_DL) {
            EuDlCardService(
                cardService,
                0x10000,
                224,
                false,
                true,
            )
        } else {
            PassportService(
                cardService,
                0x10000,
                223,
                false,
                true,
            )
        }
        this.docType = docType
        // A fresh factory for each connection; every read method builds its parser from it.
        nfcFileUtil = LdsFileFactory()
    }

    fun selectApplet(sendSelect: Boolean): Boolean {
        return try {
            cardService.sendSelectApplet(sendSelect)
            true
        } catch (e: Exception) {
            Log.e(TAG, "Could not select applet", e)
            false
        }
    }

    fun openCardService(): Boolean {
        return try {
            cardService.open()
            true
        } catch (e: Exception) {
            Log.e(TAG, "Unable to open CardService", e)
            false
        }
    }

    /**
     * Requires connect() first
     */
    fun unlockWithPace(): UnlockResult {
        // This only checks that the PACE security-info file can be opened; if it cannot, the
        // result is FAILED and classifyFailure is not consulted.
        if (!canReadPaceInfo()) {
            return UnlockResult.FAILED
        }
        // Built outside the try block, so an unsupported key type, or an MRZ too short to strip,
        // escapes as an exception instead of becoming an UnlockResult.
        val paceKey: PACEKeySpec = accessKey.toPaceKeySpec()
        try {
            val cardAccessInputStream = cardService.getInputStream(
                NfcFileMapping.fileId(
                    docType, DataGroup.CARD_SECURITY_INFO_PACE
                )
            )
            // The file is actually read and parsed here; canReadPaceInfo only opened a stream.
            val securityInfos = nfcFileUtil.createCardAccessFile(cardAccessInputStream).securityInfos
            val paceInfos = securityInfos.filterIsInstance<PACEInfo>()
            val selectedPaceInfo = selectPaceInfo(paceInfos)
            return if (selectedPaceInfo != null) {
                cardService.doPACE(
                    paceKey,
                    selectedPaceInfo.objectIdentifier,
                    PACEInfo.toParameterSpec(selectedPaceInfo.parameterId),
                    selectedPaceInfo.parameterId
                )
                // The non-null assertion throws if the chosen OID has no known mapping type;
                // because that happens inside the try, classifyFailure turns it into
                // CONNECTION_LOST or FAILED.
                when (PACEInfo.toMappingType(selectedPaceInfo.objectIdentifier)!!) {
                    PACEInfo.MappingType.CAM -> UnlockResult.PACE_CAM
                    PACEInfo.MappingType.GM -> UnlockResult.PACE_GM
                    PACEInfo.MappingType.IM -> UnlockResult.PACE_IM
                }
            } else {
                // Reached only when the file lists no PACEInfo at all, since selectPaceInfo
                // returns null only for an empty list.
                UnlockResult.FAILED
            }
        } catch (e: Exception) {
            return classifyFailure(e)
        }
    }

    /**
     * Requires connect() first
     */
    fun unlockWithBac(): UnlockResult {
        return try {
            // Any exception from BAC, including one caused by a wrong key, is classified here
            // rather than rethrown.
            cardService.doBAC(accessKey)
            UnlockResult.BAC
        } catch (e: Exception) {
            return classifyFailure(e)
        }
    }

    fun readAdditionalSecurityDetails(): SecurityDetails {
        try {
            // Any failure while opening, parsing or converting the additional security file leaves
            // through processException as a CardReadException.
            return nfcFileUtil.createDg14Wrapper(
                cardService.getInputStream(
                    NfcFileMapping.fileId(
                        docType,
                        DataGroup.CARD_ADDITIONAL_SECURITY_INFO
                    )
                )
            ).toSecurityInfo()
        } catch (e: Exception) {
            Log.e(TAG, "Unable to read CardAdditionalSecurityDetailsFile", e)
            e.processException()
        }
    }

    @Throws(CardServiceException::class)
    fun doChipAuthentication(
        chipAuthenticationInfo: ChipAuthenticationInfo,
        chipAuthenticationPublicKeyInfo: ChipAuthenticationPublicKeyInfo
    ): EACCAResult {
        // Passes the key ID, both OIDs and the chip's public key to EAC chip authentication;
        // errors are not caught here and reach the caller as declared.
        return cardService.doEACCA(
            chipAuthenticationPublicKeyInfo.keyId,
            chipAuthenticationInfo.objectIdentifier,
            chipAuthenticationPublicKeyInfo.objectIdentifier,
            chipAuthenticationPublicKeyInfo.subjectPublicKey
        )
    }

    fun readCardAdditionalDetails(): AdditionalPersonDetails {
        try {
            // A null parse result is thrown as CardReadException inside the try, so the catch
            // below receives it again and processException replaces it. The new reason is "Read"
            // unless the connection check matches.
            return nfcFileUtil.createDocumentReader(
                docType, cardService.getInputStream(
                    NfcFileMapping.fileId(
                        docType,
                        DataGroup.CARD_ADDITIONAL_INFO
                    )
                )
            ).readAdditionalDetails() ?: throw CardReadException("Read")
        } catch (e: Exception) {
            Log.e(TAG, "Unable to read CardAdditionalDetailsFile", e)
            e.processException()
        }
    }

    /**
     * AccessDeniedException and status word 0x6982 give ACCESS_DENIED; any other failure gives
     * CONNECTION_LOST if the card service reports a lost link, otherwise FAILED. For example, a
     * CardServiceException with sw 0x6300 on a live link yields FAILED. If the connection check
     * itself throws, the link is assumed lost.
     */
    private fun classifyFailure(e: Exception): UnlockResult = try {
        when (e) {
            is AccessDeniedException -> UnlockResult.ACCESS_DENIED
            is CardServiceException -> {
                when (e.sw) {
                    0x6982 -> UnlockResult.ACCESS_DENIED
                    else -> {
                        if (cardService.isConnectionLost(e)) {
                            UnlockResult.CONNECTION_LOST
                        } else {
                            UnlockResult.FAILED
                        }
                    }
                }
            }
            else -> {
                if (cardService.isConnectionLost(e)) {
                    UnlockResult.CONNECTION_LOST
                } else {
                    UnlockResult.FAILED
                }
            }
        }
    } catch (e2: Exception) {
        Log.e(TAG, "getUnlockFailedReason exception", e2)
        UnlockResult.CONNECTION_LOST
    }


    fun readHolderDetails(): StringHolder {
        try {
            return nfcFileUtil.createDocumentSignatureReader(
                docType, cardService.getInputStream(
                    NfcFileMapping.fileId(
                        docType,
                        DataGroup.HOLDER_BASIC_INFO
                    )
                )
            ).getData() ?: throw CardReadException("Read")
        } catch (e: Exception) {
            Log.e(TAG, "Unable to read HolderDetailsFile", e)
            e.processException()
        }
    }

    fun readHolderAdditionalDetails(): HolderAdditionalDetails {
        try {
            // Follows the same pattern as readHolderDetails: a mapped file ID, a parser that knows
            // the document type, and null treated as a read failure.
            return nfcFileUtil.createDocumentImageReader(
                docType, cardService.getInputStream(
                    NfcFileMapping.fileId(
                        docType,
                        DataGroup.HOLDER_ADDITIONAL_INFO
                    )
                )
            ).getData() ?: throw CardReadException("Read")
        } catch (e: Exception) {
            Log.e(TAG, "Unable to read HolderAdditionalDetailsFile", e)
            e.processException()
        }
    }

    fun readHolderOptionalDetails(): OptionalDetails {
        try {
            return nfcFileUtil.createDocumentDataReader(
                docType, cardService.getInputStream(
                    NfcFileMapping.fileId(
                        docType,
                        DataGroup.HOLDER_OPTIONAL_INFO
                    )
                )
            ).getData() ?: throw CardReadException("Read")
        } catch (e: Exception) {
            Log.e(TAG, "Unable to read HolderOptionalDetailsFile", e)
            e.processException()
        }
    }

    fun readHolderSignature(): CardHolderSignature {
        try {
            return nfcFileUtil.createDocumentFileReader(
                docType, cardService.getInputStream(
                    NfcFileMapping.fileId(
                        docType,
                        DataGroup.HOLDER_SIGNATURE
                    )
                )
            ).readCardData() ?: throw CardReadException("Read")
        } catch (e: Exception) {
            Log.e(TAG, "Unable to read HolderSignatureFile", e)
            e.processException()
        }
    }

    fun readHolderPhoto(): CardHolderPhoto {
        try {
            // The photo reader is created from the stream alone, without the document type that
            // most other readers receive.
            return nfcFileUtil.createDataGroupReader(
                cardService.getInputStream(
                    NfcFileMapping.fileId(
                        docType,
                        DataGroup.HOLDER_BIO_IMAGE
                    )
                )
            ).getFaceImage() ?: throw CardReadException("Read")
        } catch (e: Exception) {
            Log.e(TAG, "Unable to read HolderPhotoFile", e)
            e.processException()
        }
    }

    fun readTagList(): CardTagsList {
        try {
            return nfcFileUtil.createLdsFileWrapper(
                docType, cardService.getInputStream(
                    NfcFileMapping.fileId(
                        docType,
                        DataGroup.CARD_TAG_LIST
                    )
                )
            ).toCardTagsList() ?: throw CardReadException("Read")
        } catch (e: Exception) {
            Log.e(TAG, "Unable to read tags list", e)
            e.processException()
        }
    }

    fun readSecurityDataObject(): CardSecurityDocument {
        try {
            return nfcFileUtil.createSodDocument(
                cardService.getInputStream(
                    NfcFileMapping.fileId(
                        docType,
                        DataGroup.CARD_SECURITY_DATA_OBJECT
                    )
                )
            ).toCardSecurityDocument()
        } catch (e: Exception) {
            Log.e(TAG, "Unable to read CardSecurityDataObjectFile", e)
            e.processException()
        }
    }

    fun verifyTagList(): UnlockResult {
        return try {
            // The tag list must parse to a non-null value. Otherwise requireNotNull throws
            // IllegalArgumentException, which classifyFailure sends to CONNECTION_LOST or FAILED;
            // reading tags only forces that check.
            requireNotNull(
                nfcFileUtil.createLdsFileWrapper(
                    docType, cardService.getInputStream(
                        NfcFileMapping.fileId(
                            docType,
                            DataGroup.CARD_TAG_LIST
                        )
                    )
                ).toCardTagsList()
            ).tags
            // Returned whenever the tag list file opens and parses.
            UnlockResult.UNLOCKED
        } catch (e: CardServiceException) {
            // Both catch branches call classifyFailure the same way, so the separate
            // CardServiceException branch does not change the result.
            classifyFailure(e)
        } catch (e: Exception) {
            classifyFailure(e)
        }
    }

    fun canReadPaceInfo(): Boolean {
        return try {
            // The stream is opened only to show the file can be reached; any exception, whatever
            // its cause, gives false.
            cardService.getInputStream(
                NfcFileMapping.fileId(
                    docType, DataGroup.CARD_SECURITY_INFO_PACE
                )
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    fun readActiveAuthDetails(): ActiveAuthDetails {
        return try {
            nfcFileUtil.createComReader(
                cardService.getInputStream(
                    NfcFileMapping.fileId(
                        docType,
                        DataGroup.CARD_ACTIVE_AUTH_INFO
                    )
                )
            ).readActiveAuthDetails()
        } catch (e: Exception) {
            Log.e(TAG, "Unable to read CardActiveAuthenticationDetailsFile", e)
            e.processException()
        }
    }

    @Throws(CardServiceProtocolException::class)
    fun performActiveAuth(
        publicKey: PublicKey,
        digestAlgorithm: String,
        signatureAlgorithm: String
    ): RenbeDexNfcReader.ChipData.AuthenticationData.ActiveAuthInfo {
        // Each call creates a new 8-byte challenge with SecureRandom. The same bytes are sent to
        // the chip and returned, so the signature can be checked against them.
        val challengeBytes = ByteArray(8)
        SecureRandom().nextBytes(challengeBytes)
        val signatureBytes = cardService.doAA(
            publicKey, digestAlgorithm, signatureAlgorithm, challengeBytes
        ).response
        // All three values are hex strings: the public key's encoded form, the chip's response and
        // the challenge.
        return RenbeDexNfcReader.ChipData.AuthenticationData.ActiveAuthInfo(
            publicKey.encoded.bytesToHex(),
            signatureBytes.bytesToHex(),
            challengeBytes.bytesToHex()
        )
    }

    /**
     * Determines the processing outcome from an exception and
     * throws [CardReadException] encapsulating the processing reason.
     *
     * @param this@processException        [Exception]        The exception to process.
     */
    private fun Exception.processException(): Nothing {
        // The connection check runs first, so a lost link is reported as "Connection" even when
        // the exception also carries status word 0x6a82. Any other exception, including a
        // CardReadException thrown by a reader, yields "Read".
        val reason = try {
            when {
                cardService.isConnectionLost(this) -> "Connection"
                this is CardServiceException && sw == 0x6a82 -> "NotPresent"
                else -> "Read"
            }
        } catch (e: Exception) {
            // If the connection check itself fails, the link is treated as lost.
            Log.e(TAG, "processException exception", e)
            "Connection"
        }
        // Always throws; the Nothing return type lets each reader end its catch block with this
        // call without returning a value.
        throw CardReadException(reason)
    }

    private fun AccessKeySpec.toPaceKeySpec(): PACEKeySpec = when (this) {

        is BacKey -> {
            // Truncate the first and last characters
            val strippedMrz: String = mrz.substring(1, mrz.length - 1)
            // The MRZ with its first and last characters removed is hashed with SHA-1 into the key
            // seed, with 1 as the key reference byte. For example, mrz "X123456Y" becomes
            // "123456". An MRZ shorter than two characters makes substring throw.
            PACEKeySpec(
                Util.computeKeySeed(strippedMrz, "SHA-1", false),
                1.toByte()
            )
        }
        is BACKey -> {
            // JMRTD's own BACKey is converted directly by PACEKeySpec.
            PACEKeySpec.createMRZKey(this)
        }
        else -> {
            // Any other AccessKeySpec type is rejected; inside unlockWithPace this exception
            // leaves the method uncaught.
            throw IllegalArgumentException("Unexpected accessKey type")
        }
    }

    /*
        Selects PACE Info from list
     */
    fun selectPaceInfo(paceInfos: List<PACEInfo>): PACEInfo? {
        // An empty list yields null, which unlockWithPace reports as FAILED.
        if (paceInfos.isEmpty()) {
            return null
        }

        // Selection method 1: Prefer CAM implementations
        var selectedPaceInfo: PACEInfo? = null
        // The first CAM entry wins; otherwise the first entry of the list is used. For example,
        // [GM, CAM, IM] selects CAM and [IM, GM] selects IM.
        for (paceInfo in paceInfos) {
            if (PACEInfo.toMappingType(paceInfo.objectIdentifier) == PACEInfo.MappingType.CAM) {
                selectedPaceInfo = paceInfo
                break
            }
        }
        return selectedPaceInfo
            // Selection method 2 (fallback): Use first element
            ?: paceInfos.firstOrNull()
    }

    /**
     * Carries the reason "Connection", "NotPresent" or "Read". Readers also throw it with "Read"
     * for null parse results, before processException rethrows it with its own reason.
     */
    class CardReadException(val mibiError: String) : Exception()

    companion object {
        private const val TAG = "NfcCardOperation"
    }
}
