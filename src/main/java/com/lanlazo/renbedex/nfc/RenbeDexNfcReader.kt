/*
 * Runs one NFC read of a passport, ID card or EU driving licence chip and publishes progress,
 * errors and the final result through LiveData. start checks the licence, pairs the MRZ with the
 * configured document type, checks the NFC hardware and then enables reader mode after 250 ms.
 * onTagDiscovered builds an access key from the MRZ and launches readCard on the IO dispatcher.
 * readCard then works through these steps in order: open the card, unlock it, read the tag list,
 * run chip authentication, read the security object and the data groups, run active authentication
 * and build the result. Every step logs events and error strings into the current MIBI session.
 * start must run before a tag arrives, because mrz, settings and the per-attempt error list are
 * only set there.
 */
package com.lanlazo.renbedex.nfc

import android.app.Activity
import android.content.Context
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import eudl.CardActiveAuthenticationDetails as ActiveAuthDetails
import eudl.IcaoCardAdditionalDetails as AdditionalPersonDetails
import eudl.BacKey
import eudl.CardHolderPhoto
import eudl.CardHolderSignature
import eudl.CardSecurityDocument
import eudl.CardTagsList
import eudl.DataGroup
import eudl.EuDlHolderDetails
import eudl.IcaoCardHolderAdditionalDetails as HolderAdditionalDetails
import eudl.IcaoCardHolderDetails as HolderDetails
import eudl.OptionalDetails
import eudl.CardAdditionalSecurityDetails as SecurityDetails
import eudl.StringHolder
import eudl.collapseFiller
import com.lanlazo.renbedex.core.LicenseException
import com.lanlazo.renbedex.core.LicenseFeature
import com.lanlazo.renbedex.core.LicenseValidator
import com.lanlazo.renbedex.core.RenbeDexMibiData
import com.lanlazo.renbedex.core.RenbeDexSettings
import com.lanlazo.renbedex.core.MibiData
import com.lanlazo.renbedex.core.Mrz
import com.lanlazo.renbedex.core.Mrz1Line
import com.lanlazo.renbedex.core.MrzData
import com.lanlazo.renbedex.core.ExifUtils.writeExifTags as addExifData
import com.lanlazo.renbedex.core.DateUtils.getUtcFormat as createDateFormat
import com.lanlazo.renbedex.core.DateUtils.utcCalendar
import com.lanlazo.renbedex.core.isValidBsn
import com.lanlazo.renbedex.core.isValidMrz
import com.lanlazo.renbedex.core.ExifUtils.offsetTimeOriginalTag
import com.lanlazo.renbedex.core.DateUtils.reformatDate
import com.lanlazo.renbedex.nfc.NfcCardOperation.CardReadException
import com.lanlazo.renbedex.nfc.NfcCardOperation.UnlockResult as UnlockStatus
import com.lanlazo.renbedex.nfc.util.RsaEncryptor
import com.lanlazo.renbedex.nfc.util.NfcSettingsHelper.getNfcAdapter
import com.lanlazo.renbedex.nfc.util.NfcSettingsHelper.isNfcEnabled
import com.lanlazo.renbedex.nfc.util.NfcSettingsHelper.hasNfcAdapter as isNfcSupported
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import net.sf.scuba.smartcards.CardServiceException
import renbedex.nfc.docTypeCode
import renbedex.nfc.feedbackOrDefault
import renbedex.nfc.isBsnMaskingEnabled
import renbedex.nfc.isPhotoSkipped
import renbedex.nfc.resolveDocType
import org.apache.commons.imaging.formats.tiff.constants.ExifTagConstants
import org.jmrtd.AccessKeySpec
import org.jmrtd.BACKey
import org.jmrtd.lds.ChipAuthenticationInfo
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo
import org.json.JSONArray
import org.json.JSONObject
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.Locale

/**
 * Reads data from an NFC-enabled document (passport, ID card or EU driving licence).
 *
 * This component handles acquiring the [Tag] via
 * [android.nfc.NfcAdapter.enableReaderMode], informing the user appropriately, and fetching the
 * certificates and data groups from the document chip.
 */
class RenbeDexNfcReader(context: Context, private val cardOperation: NfcCardOperation) {

    /**
     * Convenience constructor that supplies a default NfcCardOperation.
     */
    constructor(context: Context) : this(context, NfcCardOperation())

    /**
     * The application context is used for the vibrator, the NFC adapter and the MIBI data lookups.
     */
    private val appContext: Context = context.applicationContext
    /**
     * Holds the "dgN" names of the groups read successfully in the current read. It is cleared
     * after each unlock and copied into dataGroupsRead and into the session info, where the names
     * are upper-cased.
     */
    private val readGroups = ArrayList<String>()

    // One error list per reading attempt
    private val sessionErrors = ArrayList<MutableList<String>>()
    private val progressLiveData = MutableLiveData<ReadProgress>()
    /**
     * Starts as whatever session is current when the reader is built. start replaces it with the
     * session it opens for each attempt.
     */
    private var mibiSession = MibiData.currentSession()
    private val resultLiveData = MutableLiveData<ReadResult>()
    private val errorLiveData = MutableLiveData<ReaderError>()

    /**
     * Assigned in start. Any method that reads these before start has run throws
     * UninitializedPropertyAccessException, except updateSessionInfo, which checks for mrz first.
     */
    private lateinit var mrz: Mrz
    private lateinit var settings: RenbeDexSettings
    /**
     * Set by start from the licence check and copied into every ReadResult.
     */
    private var licensed = false
    /**
     * The coroutine running the card read. postErrorAsync and postResultAsync drop their value
     * once this job is cancelled.
     */
    private var readJob: Job? = null
    /**
     * The delayed reader-mode enabling launched by start; stop cancels it so reader mode is not
     * switched on afterwards.
     */
    private var enableJob: Job? = null

    val readResult: LiveData<ReadResult>
        get() = resultLiveData

    val readError: LiveData<ReaderError>
        get() = errorLiveData

    val readProgress: LiveData<ReadProgress>
        get() = progressLiveData

    private fun readHolderAdditionalInfo(tags: IntArray): HolderAdditionalDetails? {
        // The group is read only if the card's tag list contains 0x6b. A read failure is logged
        // and turned into null so that reading continues.
        if (tags.contains(0x6b)) {
            return try {
                val data = cardOperation.readHolderAdditionalDetails()
                trackEvent("SNRDG", "HAD")
                addReadGroup(DataGroup.HOLDER_ADDITIONAL_INFO)
                data
            } catch (ex: CardReadException) {
                trackEvent("ENRDG", "HAD")
                // Record log but proceed, other data groups can still be read.
                recordGroupError(DataGroup.HOLDER_ADDITIONAL_INFO, ex.mibiError)
                null
            }
        }
        return null
    }

    /**
     * Maps all three PACE variants to "PACE" and BAC to "BAC". UNLOCKED and the failure statuses
     * give an empty string. The result goes into the final session info.
     */
    private fun unlockMethodName(status: UnlockStatus): String {
        return when (status) {
            UnlockStatus.BAC -> "BAC"
            UnlockStatus.PACE_GM, UnlockStatus.PACE_IM, UnlockStatus.PACE_CAM -> "PACE"
            else -> ""
        }
    }

    /**
     * Hex-encodes the UTF-8 bytes of [value].
     */
    private fun toHex(value: String): String {
        // Gives two uppercase hex digits per UTF-8 byte, so "AB" becomes "4142". The DG1
        // replacement in buildIcaoResult matches this text exactly, including case.
        val bytes = value.toByteArray(Charsets.UTF_8)
        return bytes.joinToString("") { "%02X".format(it) }
    }

    private fun readCardAdditionalInfo(tags: IntArray): AdditionalPersonDetails? {
        // Same pattern as the holder additional info, gated on tag 0x6c in the tag list.
        if (tags.contains(0x6c)) {
            return try {
                val data = cardOperation.readCardAdditionalDetails()
                trackEvent("SNRDG", "CAD")
                addReadGroup(DataGroup.CARD_ADDITIONAL_INFO)
                data
            } catch (ex: CardReadException) {
                trackEvent("ENRDG", "CAD")
                // Record log but proceed, other data groups can still be read.
                recordGroupError(DataGroup.CARD_ADDITIONAL_INFO, ex.mibiError)
                null
            }
        }
        return null
    }

    private fun nonEmptyErrors(errors: List<List<String>>): List<List<String>>? {
        // Drops attempts that logged nothing and returns null instead of an empty list. For
        // example, [[], ["x"]] becomes [["x"]], and [[], []] becomes null.
        val nonEmpty = errors.filter { it.isNotEmpty() }
        if (nonEmpty.isEmpty()) {
            return null
        }
        return nonEmpty
    }

    private fun buildIcaoResult(
        holderDetails: HolderDetails,
        cardHolderPhoto: CardHolderPhoto,
        cardHolderSignature: CardHolderSignature?,
        holderAdditionalDetails: HolderAdditionalDetails?,
        additionalPersonDetails: AdditionalPersonDetails?,
        authData: ChipData.AuthenticationData
    ): ReadResult {
        // Takes the personal number from DG1 first and falls back to the holder additional
        // details.
        var personalNumber = holderDetails.personalNumber ?: holderAdditionalDetails?.personalNumber
        var mrzString = holderDetails.mrz
        val authenticationData: ChipData.AuthenticationData

        if (personalNumber != null && isDutchDocument(holderDetails.issuingCountry, holderDetails.documentCode, personalNumber)) {
            // Mask the BSN in the personal number, the MRZ and the raw DG1 data
            val documentNumberSub = personalNumber.padEnd(14, '<')
            val maskedDocNum = "*".repeat(documentNumberSub.length)
            // The returned personal number is masked at its own length, so 9 digits become 9
            // asterisks.
            personalNumber = "*".repeat(personalNumber.length)
            mrzString = mrzString.replace(documentNumberSub, maskedDocNum)

            // Works on a copy of the map, so the authData passed in keeps its DG1 hex. If no DG1
            // label or DG1 entry exists, authData is used unchanged.
            val dg1RawDataUpdated = authData.dataGroups.toMutableMap()
            val dg1FilenameKey = NfcFileMapping.dataGroupName(settings.nfc.resolveDocType(), DataGroup.HOLDER_BASIC_INFO)
            authenticationData = if (dg1FilenameKey != null) {
                val selectedDg1 = dg1RawDataUpdated[dg1FilenameKey]
                if (selectedDg1 != null) {
                    // Both strings encode 14 single-byte characters: the digits plus '<' (hex 3C)
                    // are replaced by "2A" repeated 14 times. The DG1 hex therefore keeps its
                    // length.
                    dg1RawDataUpdated[dg1FilenameKey] = selectedDg1.replace(toHex(documentNumberSub), toHex(maskedDocNum))
                    authData.copy(dataGroups = dg1RawDataUpdated)
                } else {
                    authData
                }
            } else {
                authData
            }
        } else {
            authenticationData = authData
        }

        // The full name is split on "<<", so "DOE<<JOHN<PAUL" gives last name "DOE" and first
        // names "JOHN<PAUL" before collapseFiller runs. If there is no "<<", the first name falls
        // back to DG1. If there is no full name, both names come from DG1.
        val nameComponents = holderAdditionalDetails?.fullName?.split("<<")
        val lastName = nameComponents?.get(0) ?: holderDetails.lastName
        val firstName = nameComponents?.getOrNull(1) ?: holderDetails.firstName

        val icao = ChipData.Icao(
            documentNumber = holderDetails.documentNumber,
            documentCode = holderDetails.documentCode,
            mrz = mrzString,
            firstName = firstName.collapseFiller(),
            lastName = lastName.collapseFiller(),
            issuingCountry = holderDetails.issuingCountry,
            dateOfBirth = reformatDate(holderDetails.dateOfBirth, "yyMMdd", "yyyy-MM-dd", true),
            dateOfExpiry = reformatDate(holderDetails.dateOfExpiry, "yyMMdd", "yyyy-MM-dd"),
            photo = cardHolderPhoto.photo,
            authenticationData = authenticationData,
            dataGroupsRead = readGroups.toList(),
            personalNumber = personalNumber,
            gender = holderDetails.gender,
            nationality = holderDetails.nationality,
            placeOfBirth = holderAdditionalDetails?.placeOfBirth,
            dateOfIssue = reformatDate(additionalPersonDetails?.dateOfIssue, "yyyyMMdd", "yyyy-MM-dd"),
            issuingAuthority = additionalPersonDetails?.issuingAuthority,
            otherNames = holderAdditionalDetails?.otherNames,
            address = holderAdditionalDetails?.address,
            telephone = holderAdditionalDetails?.telephone,
            profession = holderAdditionalDetails?.profession,
            title = holderAdditionalDetails?.title,
            otherTravelDocumentNumbers = holderAdditionalDetails?.otherTravelDocumentNumbers,
            custodyInfo = holderAdditionalDetails?.custodyInfo,
            otherPersons = additionalPersonDetails?.otherPersons
        )
        // Attaches the MIBI data for the app and the licence flag set in start.
        return ReadResult(icao, MibiData.getRenbeDexMibiData(appContext), licensed)
    }

    private fun updateSessionInfo() {
        // Before start has assigned mrz, for example when the licence check fails on the first
        // attempt, the document type is null. A single-line MRZ gives its first two characters,
        // but only if the line is longer than 3.
        val documentType = if (::mrz.isInitialized) {
            when (val docMrz = mrz) {
                is MrzData -> docMrz.documentCode
                is Mrz1Line -> if (docMrz.line.length > 3) getDocTypeCode(docMrz) else null
            }
        } else {
            null
        }
        // Records a preliminary snapshot: the errors so far, the group names, the time since the
        // session started and the attempt count. updateFinalSessionInfo overwrites it after a
        // successful read.
        mibiSession.setNfcSessionInfo(
            MibiData.NfcSessionInfo(
                documentType = documentType,
                errors = nonEmptyErrors(sessionErrors),
                dataGroups = upperCaseGroups(readGroups),
                duration = System.currentTimeMillis() - mibiSession.stats.startTime,
                attempt = mibiSession.stats.attempts
            )
        )
    }

    private fun buildResult(
        holderDetails: StringHolder,
        cardHolderPhoto: CardHolderPhoto,
        cardHolderSignature: CardHolderSignature?,
        holderAdditionalDetails: HolderAdditionalDetails?,
        additionalPersonDetails: AdditionalPersonDetails?,
        optionalDetails: OptionalDetails?,
        authData: ChipData.AuthenticationData
    ): ReadResult {
        // Chooses the result builder from the holder type the card returned. EU driving licence
        // holder details give an EuDl result; ICAO holder details give an Icao result.
        return when (holderDetails) {
            is EuDlHolderDetails -> buildEuDlResult(holderDetails, cardHolderPhoto, cardHolderSignature, optionalDetails, authData)
            is HolderDetails -> buildIcaoResult(holderDetails, cardHolderPhoto, cardHolderSignature, holderAdditionalDetails, additionalPersonDetails, authData)
        }
    }

    private fun isDutchDocument(issuingCountry: String, documentCode: String, personalNumber: String): Boolean {
        // Padding to 14 makes subSequence(0, 9) work for short numbers, so "123" is checked as
        // "123<<<<<<". Masking applies only when the document code starts with P or I, the issuer
        // is NLD, those nine characters pass isValidBsn and the BSN-masking setting is on.
        val padded = personalNumber.padEnd(14, '<')
        if ((documentCode.startsWith("P") || documentCode.startsWith("I")) && issuingCountry == "NLD" &&
            isValidBsn(padded.subSequence(0, 9).toString())
        ) {
            if (settings.nfc.isBsnMaskingEnabled()) {
                return true
            }
        }
        return false
    }

    private fun buildEuDlResult(
        holderDetails: EuDlHolderDetails,
        cardHolderPhoto: CardHolderPhoto,
        cardHolderSignature: CardHolderSignature?,
        optionalDetails: OptionalDetails?,
        authData: ChipData.AuthenticationData
    ): ReadResult {
        // Licence dates arrive as ddMMyyyy and are rewritten as yyyy-MM-dd, as for the holder
        // dates below.
        val vehicleCategories = holderDetails.vehicleCategories.map {
            ChipData.EuDl.VehicleCategory(
                it.categoryCode,
                reformatDate(it.dateOfIssue, "ddMMyyyy", "yyyy-MM-dd"),
                reformatDate(it.dateOfExpiry, "ddMMyyyy", "yyyy-MM-dd"),
                it.code,
                it.sign,
                it.value
            )
        }
        val euDl = ChipData.EuDl(
            documentNumber = holderDetails.documentNumber,
            documentCode = getDocTypeCode(mrz as Mrz1Line),
            mrz = (mrz as Mrz1Line).line,
            firstName = holderDetails.firstName.collapseFiller(),
            lastName = holderDetails.lastName.collapseFiller(),
            issuingCountry = holderDetails.issuingCountry,
            dateOfBirth = reformatDate(holderDetails.dateOfBirth, "ddMMyyyy", "yyyy-MM-dd"),
            dateOfExpiry = reformatDate(holderDetails.dateOfExpiry, "ddMMyyyy", "yyyy-MM-dd"),
            photo = cardHolderPhoto.photo,
            authenticationData = authData,
            dataGroupsRead = readGroups.toList(),
            personalNumber = (optionalDetails as? OptionalDetails.EuDlCardHolderOptionalDetails)?.personalNumber,
            gender = holderDetails.gender,
            nationality = holderDetails.nationality,
            placeOfBirth = holderDetails.placeOfBirth,
            dateOfIssue = reformatDate(holderDetails.dateOfIssue, "ddMMyyyy", "yyyy-MM-dd"),
            issuingAuthority = holderDetails.issuingAuthority,
            permanentPlaceOfResidence = holderDetails.permanentPlaceOfResidence,
            vehicleCategories = vehicleCategories
        )
        return ReadResult(euDl, MibiData.getRenbeDexMibiData(appContext), licensed)
    }

    private fun readHolderBasicInfo(): StringHolder? {
        // Basic holder data is read whatever the tag list says. A failure posts DataReadFailed for
        // the holder-details step, and readCard ends on the null result.
        try {
            val data = cardOperation.readHolderDetails()
            trackEvent("SNRDG", "HBD")
            addReadGroup(DataGroup.HOLDER_BASIC_INFO)
            // Update user with current progress.
            postStepAsync(ReadProgress.DataGroupStep(ReadProgress.ReadStep.CARD_HOLDER_DETAILS))
            return data
        } catch (ex: CardReadException) {
            trackEvent("ENRDG", "HBD")
            recordGroupError(DataGroup.HOLDER_BASIC_INFO, ex.mibiError)
            postErrorAsync(ReaderError.CardReadError.DataReadFailed(ReadProgress.ReadStep.CARD_HOLDER_DETAILS))
            return null
        }
    }

    private fun activeAuthentication(tags: IntArray, securityObject: CardSecurityDocument): ActiveAuthenticationData {
        // Both values stay null unless reached. If performActiveAuth throws, securityInfo is kept
        // and activeAuthInfo stays null.
        var securityInfo: ActiveAuthDetails? = null
        var activeAuthInfo: ChipData.AuthenticationData.ActiveAuthInfo? = null
        try {
            // Tag 0x6f gates reading the key. A CardReadException here is logged as a group error;
            // any other exception in this block only tracks ENAAF. Active authentication therefore
            // never stops the read.
            if (tags.contains(0x6f)) {
                try {
                    securityInfo = cardOperation.readActiveAuthDetails()
                    trackEvent("SNRDG", "CAA")
                    addReadGroup(DataGroup.CARD_ACTIVE_AUTH_INFO)
                } catch (ex: CardReadException) {
                    trackEvent("ENRDG", "CAA")
                    recordGroupError(DataGroup.CARD_ACTIVE_AUTH_INFO, ex.mibiError)
                }
            }
            if (securityInfo != null) {
                // Uses the key from the group together with the hash and signature algorithms from
                // the security object.
                activeAuthInfo = cardOperation.performActiveAuth(
                    securityInfo.publicKey,
                    securityObject.hashAlgorithm,
                    securityObject.signatureAlgorithm
                )
            }
        } catch (e: Exception) {
            trackEvent("ENAAF")
        }
        return ActiveAuthenticationData(securityInfo, activeAuthInfo)
    }

    private fun readHolderOptionalInfo(tags: IntArray): OptionalDetails? {
        // Gated on tag 0x6d. A failure is logged and gives null, as with the other optional
        // groups.
        if (tags.contains(0x6d)) {
            return try {
                val data = cardOperation.readHolderOptionalDetails()
                trackEvent("SNRDG", "HOD")
                addReadGroup(DataGroup.HOLDER_OPTIONAL_INFO)
                data
            } catch (ex: CardReadException) {
                trackEvent("ENRDG", "HOD")
                // Record log but proceed, other data groups can still be read.
                recordGroupError(DataGroup.HOLDER_OPTIONAL_INFO, ex.mibiError)
                null
            }
        }
        return null
    }

    /**
     * Reads the card security info (DG14) and performs chip authentication unless PACE-CAM
     * already authenticated the chip.
     */
    private fun chipAuthentication(tags: IntArray, isPaceCam: Boolean): ChipAuthenticationData {
        // With PACE-CAM the chip counts as both supported and authenticated from the start, and
        // the chip authentication step below is skipped.
        var isChipAuthenticationSuccessful = isPaceCam
        var chipAuthenticationSupported = isPaceCam
        var chipAuthFailureReason: ChipAuthFailureReason? = null
        var securityInfo: SecurityDetails? = null

        // Chip authentication needs the group behind tag 0x6E. Without it the reason is
        // DG_14_MISSING.
        if (tags.contains(0x6E)) {
            try {
                securityInfo = cardOperation.readAdditionalSecurityDetails()
                trackEvent("SNRDG", "CAS")
                addReadGroup(DataGroup.CARD_ADDITIONAL_SECURITY_INFO)
                if (!isPaceCam) {
                    try {
                        val chipAuthInfos = securityInfo.securityInfos
                            .filterIsInstance<ChipAuthenticationInfo>()
                        val chipAuthPublicKeyInfos = securityInfo.securityInfos
                            .filterIsInstance<ChipAuthenticationPublicKeyInfo>()
                        // Support needs at least one ChipAuthenticationInfo, at least one public
                        // key info, and an issuing country other than FRA.
                        chipAuthenticationSupported = chipAuthInfos.isNotEmpty() &&
                            chipAuthPublicKeyInfos.isNotEmpty() && isNotFrenchDocument()
                        if (chipAuthenticationSupported) {
                            try {
                                // Uses the first ChipAuthenticationInfo and the public key info
                                // with the same keyId. If no keyId matches, first throws, and the
                                // outer catch records AUTHENTICATION_FAILED.
                                val chipAuthInfo = chipAuthInfos.first()
                                cardOperation.doChipAuthentication(
                                    chipAuthInfo,
                                    chipAuthPublicKeyInfos.first { it.keyId == chipAuthInfo.keyId }
                                )
                                trackEvent("SNRCA")
                                isChipAuthenticationSuccessful = true
                            } catch (e: IllegalArgumentException) {
                                recordError("ENRCA", "IncompatibleAlgorithm")
                                chipAuthFailureReason = ChipAuthFailureReason.INCOMPATIBLE_ENCRYPTION_ALG
                            } catch (e: CardServiceException) {
                                // Algorithm-related causes are reported as
                                // INCOMPATIBLE_ENCRYPTION_ALG. Any other card failure is reported
                                // as AUTHENTICATION_FAILED.
                                when (e.cause) {
                                    is NoSuchAlgorithmException,
                                    is InvalidAlgorithmParameterException -> {
                                        recordError("ENRCA", "IncompatibleAlgorithm")
                                        chipAuthFailureReason = ChipAuthFailureReason.INCOMPATIBLE_ENCRYPTION_ALG
                                    }
                                    else -> {
                                        recordError("ENRCA", "Failed")
                                        chipAuthFailureReason = ChipAuthFailureReason.AUTHENTICATION_FAILED
                                    }
                                }
                            }
                        } else {
                            recordError("ENRCA", "DG14ChipAuthMissing")
                            chipAuthFailureReason = ChipAuthFailureReason.DG_14_CA_MISSING
                        }
                    } catch (e: Exception) {
                        recordError("ENRCA", "Failed")
                        chipAuthFailureReason = ChipAuthFailureReason.AUTHENTICATION_FAILED
                    }
                }
            } catch (ex: CardReadException) {
                // If reading the group fails, no failure reason is set, and supported and success
                // both keep their PACE-CAM starting values.
                trackEvent("ENRDG", "CAS")
                recordGroupError(DataGroup.CARD_ADDITIONAL_SECURITY_INFO, ex.mibiError)
            }
        } else {
            // DG14 was not present
            recordError("ENRCA", "DG14Missing")
            chipAuthFailureReason = ChipAuthFailureReason.DG_14_MISSING
        }

        // For example, {"supported":true,"success":false,"reasons":["AUTHENTICATION_FAILED"]}. The
        // "reasons" key is present only when a reason was set.
        val chipAuthenticationResult = JSONObject()
        chipAuthenticationResult.put("supported", chipAuthenticationSupported)
        chipAuthenticationResult.put("success", isChipAuthenticationSuccessful)
        if (chipAuthFailureReason != null) {
            chipAuthenticationResult.put("reasons", JSONArray(listOf(chipAuthFailureReason.name)))
        }

        // The JSON is stored only in encrypted form. readCard stops when the result is empty; that
        // case has already posted ReadFailed here.
        val encrypt = RsaEncryptor.encrypt(chipAuthenticationResult.toString())
        if (!RsaEncryptor.isValid()) {
            recordError("ENRCR", "LibraryLoad")
            postErrorAsync(ReaderError.CardReadError.ReadFailed)
        } else if (encrypt.isEmpty()) {
            recordError("ENRCR", "Processing")
            postErrorAsync(ReaderError.CardReadError.ReadFailed)
        }
        return ChipAuthenticationData(
            securityInfo,
            isChipAuthenticationSuccessful,
            chipAuthenticationSupported,
            chipAuthFailureReason,
            encrypt
        )
    }

    private fun getDocTypeCode(mrz: Mrz1Line): String {
        // Returns the first two characters of the single-line MRZ and throws on a shorter line.
        return mrz.line.substring(0, 2)
    }

    private fun readHolderBioImage(): CardHolderPhoto? {
        // Mandatory unless the photo is skipped. A failure posts DataReadFailed for the photo
        // step, and readCard then ends.
        try {
            val data = cardOperation.readHolderPhoto()
            trackEvent("SNRDG", "HPD")
            addReadGroup(DataGroup.HOLDER_BIO_IMAGE)
            // Update user with current progress.
            postStepAsync(ReadProgress.DataGroupStep(ReadProgress.ReadStep.CARD_HOLDER_PHOTO))
            return data
        } catch (ex: CardReadException) {
            trackEvent("ENRDG", "HPD")
            recordGroupError(DataGroup.HOLDER_BIO_IMAGE, ex.mibiError)
            postErrorAsync(ReaderError.CardReadError.DataReadFailed(ReadProgress.ReadStep.CARD_HOLDER_PHOTO))
            return null
        }
    }

    private fun errorMessageFor(cardError: String): String {
        // Turns an event code into the prefix of the logged error message. ENRCA and ENRCR share a
        // prefix; any code not listed, including "Error" from recordGroupError, gives "Error".
        return when (cardError) {
            "ENRCA" -> "ChipAuthenticationError"
            "ENRCC" -> "Connection"
            "ENRCR" -> "ChipAuthenticationError"
            "ENRCU" -> "UnlockError"
            "ENRLF" -> "LicenseError"
            "ENRNE" -> "NfcNotEnabled"
            "SNRSC" -> "Cancel"
            else -> "Error"
        }
    }

    private fun readHolderSignature(tags: IntArray): CardHolderSignature? {
        // Gated on tag 0x67. A failure gives null and the read continues.
        if (tags.contains(0x67)) {
            return try {
                val data = cardOperation.readHolderSignature()
                trackEvent("SNRDG", "HSD")
                addReadGroup(DataGroup.HOLDER_SIGNATURE)
                data
            } catch (ex: CardReadException) {
                trackEvent("ENRDG", "HSD")
                // Record log but proceed, other data groups can still be read.
                recordGroupError(DataGroup.HOLDER_SIGNATURE, ex.mibiError)
                null
            }
        }
        return null
    }

    private fun upperCaseGroups(groups: List<String>): List<String>? {
        // For example, ["dg1","dg2"] becomes ["DG1","DG2"], and an empty list becomes null.
        // Locale.ROOT keeps the result the same on every device locale.
        if (groups.isNotEmpty()) {
            return groups.map { it.uppercase(Locale.ROOT) }
        }
        return null
    }

    private fun buildDataGroupMap(
        hbdDgData: String,
        hbiDgData: String,
        hsdDgData: String?,
        caaDgData: String?,
        casDgData: String?,
        hadDgData: String?,
        cadDgData: String?,
        hodDgData: String?
    ): Map<String, String> {
        val dgData = HashMap<String, String>()
        // Keys come from dataGroupName for the configured type, so groups without a name are left
        // out. For EU_DL, the holder and card additional info are dropped. Optional groups that
        // were not read are stored as "".
        val documentType = settings.nfc.resolveDocType()
        val dgFileName = NfcFileMapping

        dgFileName.dataGroupName(documentType, DataGroup.HOLDER_BASIC_INFO)?.let { dgData[it] = hbdDgData }
        dgFileName.dataGroupName(documentType, DataGroup.HOLDER_BIO_IMAGE)?.let { dgData[it] = hbiDgData }
        dgFileName.dataGroupName(documentType, DataGroup.HOLDER_SIGNATURE)?.let { dgData[it] = hsdDgData ?: "" }
        dgFileName.dataGroupName(documentType, DataGroup.CARD_ACTIVE_AUTH_INFO)?.let { dgData[it] = caaDgData ?: "" }
        dgFileName.dataGroupName(documentType, DataGroup.CARD_ADDITIONAL_SECURITY_INFO)?.let { dgData[it] = casDgData ?: "" }
        dgFileName.dataGroupName(documentType, DataGroup.HOLDER_ADDITIONAL_INFO)?.let { dgData[it] = hadDgData ?: "" }
        dgFileName.dataGroupName(documentType, DataGroup.CARD_ADDITIONAL_INFO)?.let { dgData[it] = cadDgData ?: "" }
        dgFileName.dataGroupName(documentType, DataGroup.HOLDER_OPTIONAL_INFO)?.let { dgData[it] = hodDgData ?: "" }

        // Returns a read-only copy of the map it built.
        return dgData.toMap()
    }

    private fun readSecurityObject(): CardSecurityDocument? {
        // The security object is not tied to a tag and is not added to readGroups. A failure is
        // only logged here; readCard posts ReadFailed.
        try {
            val data = cardOperation.readSecurityDataObject()
            trackEvent("SNRDG", "SOD")
            return data
        } catch (ex: CardReadException) {
            recordError("ENRDG", "SOD", ex.mibiError)
        }
        return null
    }

    private fun addReadGroup(group: DataGroup) {
        // Only groups that have a label for the current document type are listed.
        val name = NfcFileMapping.dataGroupName(settings.nfc.resolveDocType(), group)
        if (name != null) {
            readGroups.add(name)
        }
    }

    private fun readCommonData(): CardTagsList? {
        // The tag list drives which optional groups are read. A failure posts ReadFailed, and
        // readCard stops on the null result.
        try {
            return cardOperation.readTagList()
        } catch (ex: CardReadException) {
            recordError("ENRDG", "COM", ex.mibiError)
            postErrorAsync(ReaderError.CardReadError.ReadFailed)
        }
        return null
    }

    private fun recordGroupError(group: DataGroup, reason: String) {
        // Produces messages like "Error: DG11 - <reason>". A group with no label for this document
        // type is neither tracked nor logged.
        val name = NfcFileMapping.dataGroupName(settings.nfc.resolveDocType(), group)
        if (name != null) {
            recordError("Error", name.uppercase(Locale.ROOT), reason)
        }
    }

    // Tries PACE before BAC unless the issuing country is known to work better the other way round
    private fun unlockCard(): UnlockStatus {
        val failed = UnlockStatus.FAILED
        // PACE is tried only when PACE info can be read. Any PACE status other than FAILED is
        // returned as it is, including ACCESS_DENIED, once applet selection succeeds. A failed
        // applet selection gives FAILED.
        if (shouldTryPaceFirst(mrz)) {
            val paceStatus: UnlockStatus
            if (cardOperation.canReadPaceInfo()) {
                paceStatus = cardOperation.unlockWithPace()
                if (!paceStatus.isUnlocked()) {
                    trackEvent("WNRPF")
                }
                if (!cardOperation.selectApplet(paceStatus.isUnlocked())) {
                    return failed
                }
                if (failed != paceStatus) {
                    return paceStatus
                }
            } else {
                paceStatus = failed
            }
            if (!paceStatus.isUnlocked()) {
                // After PACE, BAC is tried. If BAC does not unlock the card, the status of
                // verifyTagList is returned whatever it is.
                cardOperation.selectApplet(false)
                val bacStatus = cardOperation.unlockWithBac()
                if (bacStatus.isUnlocked()) {
                    return bacStatus
                }
                return cardOperation.verifyTagList()
            }
        } else {
            // For ITA, SWE and ROU, the order is BAC, then verifyTagList, then PACE. The PACE
            // status is returned only when applet selection succeeds and the status is not FAILED.
            cardOperation.selectApplet(false)
            val bacStatus = cardOperation.unlockWithBac()
            if (bacStatus.isUnlocked()) {
                return bacStatus
            }
            val openStatus = cardOperation.verifyTagList()
            if (openStatus.isUnlocked()) {
                return openStatus
            }
            if (cardOperation.canReadPaceInfo()) {
                val paceStatus = cardOperation.unlockWithPace()
                if (!paceStatus.isUnlocked()) {
                    trackEvent("WNRPF")
                }
                if (cardOperation.selectApplet(paceStatus.isUnlocked()) && failed != paceStatus) {
                    return paceStatus
                }
            }
        }
        return failed
    }

    private fun postErrorAsync(error: ReaderError) {
        // The snapshot is taken on the caller's thread. The MIBI session is finished and the error
        // published on the main thread. A null readJob, as in start before any tag arrives, still
        // posts.
        updateSessionInfo()
        MainScope().launch(Dispatchers.Main) {
            MibiData.finishSession(RenbeDexNfcReader::class.java.name)
            if (readJob?.isCancelled != true) {
                errorLiveData.value = error
            }
        }
    }

    private fun postStepAsync(step: ReadProgress) {
        // Progress is posted even after cancellation; only errors and results are suppressed.
        MainScope().launch(Dispatchers.Main) {
            progressLiveData.value = step
        }
    }

    private fun postResultAsync(result: ReadResult) {
        // Finishes the MIBI session before publishing the result, which is skipped if stop
        // cancelled the read.
        MainScope().launch(Dispatchers.Main) {
            MibiData.finishSession(RenbeDexNfcReader::class.java.name)
            if (readJob?.isCancelled != true) {
                resultLiveData.value = result
            }
        }
    }

    private fun vibrate() {
        // Gives a 300 ms pulse: VibrationEffect on API 26 and later, the plain duration overload
        // below that.
        val vibrator = appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(300L, VibrationEffect.DEFAULT_AMPLITUDE))
                return
            }
            vibrator.vibrate(300L)
        }
    }

    private fun updateFinalSessionInfo(
        status: UnlockStatus,
        chipAuthSupported: Boolean,
        chipAuthSuccess: Boolean,
        holderDetails: StringHolder,
        additionalPersonDetails: AdditionalPersonDetails?,
        holderAdditionalDetails: HolderAdditionalDetails?
    ) {
        // The EU DL branch always reports BSN masking as false. The ICAO branch below repeats the
        // masking test from buildIcaoResult, so the flag matches what was masked. An empty
        // reformatted issue date is stored as null.
        if (holderDetails is EuDlHolderDetails) {
            val dateOfIssue = reformatDate(holderDetails.dateOfIssue, "ddMMyyyy", "yyyy-MM-dd")
            mibiSession.finalizeNfcSessionInfo(
                MibiData.NfcSessionInfo(
                    getDocTypeCode(mrz as Mrz1Line),
                    holderDetails.issuingCountry,
                    holderDetails.nationality,
                    if (dateOfIssue.isEmpty()) null else dateOfIssue,
                    unlockMethodName(status),
                    MibiData.NfcChipAuthentication(chipAuthSupported, chipAuthSuccess),
                    nonEmptyErrors(sessionErrors),
                    upperCaseGroups(readGroups),
                    false,
                    System.currentTimeMillis() - mibiSession.stats.startTime,
                    mibiSession.stats.attempts
                )
            )
            return
        }
        if (holderDetails is HolderDetails) {
            val personalNumber = holderDetails.personalNumber ?: holderAdditionalDetails?.personalNumber
            val bsnMasked = if (personalNumber != null) {
                isDutchDocument(holderDetails.issuingCountry, holderDetails.documentCode, personalNumber)
            } else {
                false
            }
            val dateOfIssue = reformatDate(additionalPersonDetails?.dateOfIssue, "yyyyMMdd", "yyyy-MM-dd")
            mibiSession.finalizeNfcSessionInfo(
                MibiData.NfcSessionInfo(
                    (mrz as MrzData).documentCode,
                    holderDetails.issuingCountry,
                    holderDetails.nationality,
                    if (dateOfIssue.isEmpty()) null else dateOfIssue,
                    unlockMethodName(status),
                    MibiData.NfcChipAuthentication(chipAuthSupported, chipAuthSuccess),
                    nonEmptyErrors(sessionErrors),
                    upperCaseGroups(readGroups),
                    bsnMasked,
                    System.currentTimeMillis() - mibiSession.stats.startTime,
                    mibiSession.stats.attempts
                )
            )
        }
    }

    private fun recordError(event: String, detail: String? = null, reason: String? = null) {
        if (detail != null) {
            trackEvent(event, detail)
        } else {
            trackEvent(event)
        }
        // For example, ("ENRCU", "Credentials") logs "UnlockError: Credentials", and ("ENRDG",
        // "SOD", r) logs "Error: SOD - r". A reason without a detail is dropped.
        val mibiErrorString = StringBuilder(errorMessageFor(event))
        if (detail != null) {
            mibiErrorString.append(": ")
            mibiErrorString.append(detail)
            if (reason != null) {
                mibiErrorString.append(" - ")
                mibiErrorString.append(reason)
            }
        }
        // Appends to the list that start created for this attempt. Before any start, last() throws
        // NoSuchElementException.
        sessionErrors.last().add(mibiErrorString.toString())
    }

    private fun trackEvent(event: String, vararg params: String) {
        mibiSession.addEvent(event, *params)
    }

    private fun isNotFrenchDocument(): Boolean {
        // For a single-line MRZ, characters 2 to 5 are taken as the issuing country, so the line
        // must be at least 5 characters long.
        when (val docMrz = mrz) {
            is MrzData -> if (docMrz.issuingCountry == "FRA") {
                return false
            }
            is Mrz1Line -> if (docMrz.line.substring(2, 5) == "FRA") {
                return false
            }
        }
        return true
    }

    private fun handleUnlockStatus(status: UnlockStatus): Boolean {
        // The success branch returns true straight from the function, after tracking SNRCU and
        // posting CardUnlocked. The failure branches log an error and pick the ReaderError to
        // post; FAILED is reported as ConnectionFailed, like a lost connection.
        val error: ReaderError.CardReadError = when (status) {
            UnlockStatus.UNLOCKED,
            UnlockStatus.BAC,
            UnlockStatus.PACE_GM,
            UnlockStatus.PACE_IM,
            UnlockStatus.PACE_CAM -> {
                trackEvent("SNRCU", status.name)
                postStepAsync(ReadProgress.CardUnlocked)
                return true
            }
            UnlockStatus.ACCESS_DENIED -> {
                recordError("ENRCU", "Credentials")
                ReaderError.CardReadError.InvalidCredentials
            }
            UnlockStatus.CONNECTION_LOST -> {
                recordError("ENRCU", "Connection")
                ReaderError.CardReadError.ConnectionFailed
            }
            UnlockStatus.FAILED -> {
                recordError("ENRCU", "Other")
                ReaderError.CardReadError.ConnectionFailed
            }
        }
        postErrorAsync(error)
        return false
    }

    fun stop(activity: Activity) {
        // Cancelling the read suppresses any later result or error and logs a "Cancel" error for
        // the attempt.
        if (readJob?.isActive == true) {
            readJob?.cancel()
            recordError("SNRSC")
        }
        enableJob?.cancel()
        // Reader mode is always turned off, even when no read was running.
        getNfcAdapter(appContext)?.disableReaderMode(activity)
    }

    fun shouldTryPaceFirst(docMrz: Mrz): Boolean {
        // Returns false for ITA, SWE and ROU, making unlockCard try BAC first. A single-line MRZ
        // is checked on characters 2 to 5, as in isNotFrenchDocument.
        val countries = listOf("ITA", "SWE", "ROU")
        when (docMrz) {
            is MrzData -> if (countries.contains(docMrz.issuingCountry)) {
                return false
            }
            is Mrz1Line -> if (countries.contains(docMrz.line.substring(2, 5))) {
                return false
            }
        }
        return true
    }

    fun onTagDiscovered(tag: Tag) {
        val techList = tag.techList
        // Only IsoDep tags are handled; other tags are ignored without any event.
        if (techList.contains("android.nfc.tech.IsoDep")) {
            // Only VIBRATE_ONLY vibrates here. The platform sounds were already muted in start
            // whenever feedback is not FOLLOW_SYSTEM.
            if (RenbeDexSettings.Nfc.a_2.VIBRATE_ONLY == settings.nfc.feedbackOrDefault()) {
                vibrate()
            }
            trackEvent("SNRCD")
            postStepAsync(ReadProgress.CardDetected)
            val isoDep = IsoDep.get(tag)
            // Gives chip commands a 10000 ms timeout.
            isoDep.timeout = 10000
            // For a two-line MRZ, the document number is padded to 9 characters, so "AB12" becomes
            // "AB12<<<<<". A single-line MRZ passes its whole line to BacKey.
            val accessKey: AccessKeySpec = when (val docMrz = mrz) {
                is MrzData -> BACKey(docMrz.documentNumber.padEnd(9, '<'), docMrz.dateOfBirth, docMrz.dateOfExpiry)
                is Mrz1Line -> BacKey(docMrz.line)
                else -> {
                    recordError("ENRCU", "Credentials")
                    postErrorAsync(ReaderError.CardReadError.InvalidCredentials)
                    return
                }
            }
            // Stored so that stop can cancel the read and the post methods can check for
            // cancellation.
            readJob = MainScope().launch(Dispatchers.IO) {
                cardOperation.connect(isoDep, accessKey, settings.nfc.resolveDocType())
                readCard()
            }
        }
    }

    suspend fun readCard() {
        coroutineScope {
            // If the card service cannot be opened, the read stops with ConnectionFailed.
            if (!cardOperation.openCardService()) {
                recordError("ENRCC")
                postErrorAsync(ReaderError.CardReadError.ConnectionFailed)
                return@coroutineScope
            }
            val status = unlockCard()
            // With PACE-CAM the chip was already authenticated during unlock, so its success event
            // is tracked here.
            val isPaceCam = status == UnlockStatus.PACE_CAM
            if (isPaceCam) {
                trackEvent("SNRCA")
            }
            if (!handleUnlockStatus(status)) {
                return@coroutineScope
            }
            // Cleared so that names from an earlier read on the same reader do not carry over.
            readGroups.clear()
            val commonData = readCommonData() ?: return@coroutineScope
            val tags = commonData.tags
            val chipAuthData = chipAuthentication(tags, isPaceCam)
            // An empty encrypted string ends the read; chipAuthentication has already posted
            // ReadFailed.
            if (chipAuthData.chipAuthenticationInfo.isEmpty()) {
                return@coroutineScope
            }
            // The security object is required; its algorithms feed active authentication later.
            val securityObject = readSecurityObject()
            if (securityObject == null) {
                postErrorAsync(ReaderError.CardReadError.ReadFailed)
                return@coroutineScope
            }

            // Throws CancellationException if stop cancelled the job, before any personal data is
            // read.
            ensureActive()
            postStepAsync(ReadProgress.DataReadStarted)
            trackEvent("SNRAD")
            postStepAsync(ReadProgress.DataGroupReadStarted(ReadProgress.ReadStep.CARD_HOLDER_DETAILS))
            val holderDetails = readHolderBasicInfo()
            // The optional groups are read even when basic info failed; the check for that comes
            // after them.
            val holderAdditionalDetails = readHolderAdditionalInfo(tags)
            val additionalPersonDetails = readCardAdditionalInfo(tags)
            val optionalDetails = readHolderOptionalInfo(tags)
            val cardHolderSignature = readHolderSignature(tags)
            if (holderDetails == null) {
                return@coroutineScope
            }

            var cardHolderPhoto: CardHolderPhoto
            if (!settings.nfc.isPhotoSkipped()) {
                postStepAsync(ReadProgress.DataGroupReadStarted(ReadProgress.ReadStep.CARD_HOLDER_PHOTO))
                cardHolderPhoto = readHolderBioImage() ?: return@coroutineScope
            } else {
                // When the photo is skipped, the photo bytes and hex are both empty, and the EXIF
                // tagging below is skipped.
                cardHolderPhoto = CardHolderPhoto(ByteArray(0), "")
            }

            val activeAuthData = activeAuthentication(tags, securityObject)
            val dataGroups = buildDataGroupMap(
                holderDetails.value!!,
                cardHolderPhoto.hexString,
                cardHolderSignature?.hexString,
                activeAuthData.cardActiveAuthenticationDetails?.hexString,
                chipAuthData.cardAdditionalSecurityDetails?.hexString,
                holderAdditionalDetails?.hexString,
                additionalPersonDetails?.hexString,
                optionalDetails?.value
            )
            val authenticationData = ChipData.AuthenticationData(
                securityObject.hexString,
                commonData.hexString,
                settings.nfc.resolveDocType().docTypeCode(),
                dataGroups,
                chipAuthData.chipAuthenticationInfo,
                activeAuthData.activeAuthInfo
            )
            mibiSession.addEvent("SNRSE")
            // Records the full session info, including the unlock method and the chip
            // authentication outcome, before the result is posted.
            updateFinalSessionInfo(
                status,
                chipAuthData.chipAuthenticationSupported,
                chipAuthData.chipAuthenticated,
                holderDetails,
                additionalPersonDetails,
                holderAdditionalDetails
            )

            // Tag the photo with the MIBI data and the capture time
            if (cardHolderPhoto.photo.isNotEmpty()) {
                // Stamps the photo with the MIBI string, the current UTC time as "yyyy:MM:dd
                // HH:mm:ss" and the offset "+00:00".
                val taggedImage = addExifData(
                    cardHolderPhoto.photo,
                    mapOf(
                        ExifTagConstants.EXIF_TAG_USER_COMMENT to MibiData.getMibiString(appContext),
                        ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL to
                            createDateFormat("yyyy:MM:dd HH:mm:ss").format(Date(utcCalendar.timeInMillis)),
                        offsetTimeOriginalTag to "+00:00"
                    )
                )
                // Only the photo bytes are tagged; hexString keeps the untagged chip data that
                // went into dataGroups.
                cardHolderPhoto = CardHolderPhoto(taggedImage, cardHolderPhoto.hexString)
            }

            postResultAsync(
                buildResult(
                    holderDetails,
                    cardHolderPhoto,
                    cardHolderSignature,
                    holderAdditionalDetails,
                    additionalPersonDetails,
                    optionalDetails,
                    authenticationData
                )
            )
        }
    }

    fun start(activity: Activity, renbedexSettings: RenbeDexSettings) {
        // Enables reader mode on the main dispatcher.
        start(activity, renbedexSettings, Dispatchers.Main)
    }

    fun start(activity: Activity, renbedexSettings: RenbeDexSettings, dispatcher: CoroutineDispatcher) {
        MibiData.startSession(RenbeDexNfcReader::class.java.name, renbedexSettings)
        val session = MibiData.currentSession()
        // Each attempt gets its own error list, so nonEmptyErrors can report errors per attempt.
        sessionErrors.add(ArrayList())
        val stats = session.stats
        stats.attempts = stats.attempts + 1
        mibiSession = session
        // Clears a job left cancelled by stop, so that this attempt's results and errors are
        // published again.
        if (readJob?.isCancelled == true) readJob = null

        try {
            // validateFeature throws LicenseException when NFC is not permitted. That path returns
            // before mrz and settings are assigned.
            LicenseValidator.validateFeature(renbedexSettings.license, LicenseFeature.NFC.value)
            licensed = LicenseValidator.isValid(renbedexSettings.license)
        } catch (e: LicenseException) {
            recordError("ENRLF")
            postErrorAsync(ReaderError.Licensing(e.message))
            return
        }

        // A missing MRZ is thrown to the caller, not posted, after the session has started.
        renbedexSettings.nfc.mrz?.let { mrz = it }
            ?: throw IllegalArgumentException("Mrz not set in RenbeDexSettings")
        settings = renbedexSettings
        updateSessionInfo()
        trackEvent("SNRSS")

        val documentType = settings.nfc.resolveDocType()
        // A two-line MRZ is allowed only with PASSPORT or ID, and a single-line MRZ only with
        // EU_DL. Any other pairing, or an MRZ that fails validation, posts InvalidCredentials.
        when (val docMrz = mrz) {
            is MrzData -> if (!isValidMrz(docMrz) ||
                documentType != RenbeDexSettings.Nfc.Advanced.a_2.PASSPORT &&
                documentType != RenbeDexSettings.Nfc.Advanced.a_2.ID
            ) {
                recordError("ENRCU", "Credentials")
                postErrorAsync(ReaderError.CardReadError.InvalidCredentials)
                return
            }
            is Mrz1Line -> if (!isValidMrz(docMrz) || documentType != RenbeDexSettings.Nfc.Advanced.a_2.EU_DL) {
                recordError("ENRCU", "Credentials")
                postErrorAsync(ReaderError.CardReadError.InvalidCredentials)
                return
            }
            else -> throw UnsupportedOperationException("Mrz subtype ${docMrz.javaClass.simpleName} not supported")
        }

        if (!isNfcSupported(appContext)) {
            // No NFC hardware is posted without logging an error string, unlike the disabled case
            // below.
            postErrorAsync(ReaderError.DeviceError.NfcNotSupported)
            return
        }
        if (!isNfcEnabled(appContext)) {
            recordError("ENRNE")
            postErrorAsync(ReaderError.DeviceError.NfcDisabled)
            return
        }

        // NFC-A and NFC-B; 259 additionally mutes the platform sounds
        val flags = if (RenbeDexSettings.Nfc.a_2.FOLLOW_SYSTEM == settings.nfc.feedbackOrDefault()) 3 else 259
        enableJob = MainScope().launch(dispatcher) {
            // Waits 250 ms before enabling reader mode; stop can cancel it during the wait.
            delay(250L)
            getNfcAdapter(appContext)?.enableReaderMode(activity, this@RenbeDexNfcReader::onTagDiscovered, flags, null)
        }
    }

    /**
     * Pairs the active authentication key group with the outcome of active authentication; either
     * may be null.
     */
    private data class ActiveAuthenticationData(
        val cardActiveAuthenticationDetails: ActiveAuthDetails?,
        val activeAuthInfo: ChipData.AuthenticationData.ActiveAuthInfo?
    )

    /**
     * chipAuthenticationInfo holds the encrypted JSON outcome, or "" when encryption produced
     * nothing.
     */
    private data class ChipAuthenticationData(
        val cardAdditionalSecurityDetails: SecurityDetails?,
        val chipAuthenticated: Boolean,
        val chipAuthenticationSupported: Boolean,
        val chipAuthenticationFailureReason: ChipAuthFailureReason?,
        val chipAuthenticationInfo: String
    )

    /**
     * These names are written into the "reasons" array of the chip authentication JSON.
     */
    private enum class ChipAuthFailureReason {
        AUTHENTICATION_FAILED,
        DG_14_MISSING,
        DG_14_CA_MISSING,
        INCOMPATIBLE_ENCRYPTION_ALG
    }

    @Serializable
    sealed class ChipData {

        /**
         * sod, com and the dataGroups values are hex strings. dataGroups is keyed by "dgN" labels,
         * dataFormat comes from docTypeCode, and chipAuthInfo is the encrypted JSON.
         */
        @Serializable
        data class AuthenticationData(
            val sod: String,
            val com: String,
            val dataFormat: String,
            val dataGroups: Map<String, String>,
            val chipAuthInfo: String,
            val activeAuthInfo: ActiveAuthInfo? = null
        ) {
            /**
             * Filled in by performActiveAuth; it is null in AuthenticationData when active
             * authentication did not complete.
             */
            @Serializable
            data class ActiveAuthInfo(
                val key: String,
                val signature: String,
                val challenge: String
            )
        }

        /**
         * Dates are yyyy-MM-dd after reformatDate. documentCode and mrz come from the single-line
         * MRZ, not from the chip.
         */
        @Serializable
        data class EuDl(
            val documentNumber: String,
            val documentCode: String,
            val mrz: String,
            val firstName: String,
            val lastName: String,
            val issuingCountry: String,
            val dateOfBirth: String,
            val dateOfExpiry: String,
            val photo: ByteArray,
            val authenticationData: AuthenticationData,
            val dataGroupsRead: List<String>,
            val personalNumber: String? = null,
            val gender: String? = null,
            val nationality: String? = null,
            val placeOfBirth: String,
            val dateOfIssue: String,
            val issuingAuthority: String,
            val permanentPlaceOfResidence: String? = null,
            val vehicleCategories: List<VehicleCategory>
        ) : ChipData() {

            @Serializable
            data class VehicleCategory(
                val categoryCode: String,
                val dateOfIssue: String,
                val dateOfExpiry: String,
                val code: String? = null,
                val sign: String? = null,
                val value: String? = null
            ) {
                override fun toString(): String {
                    // Joins the fields with semicolons and writes nulls as empty, so
                    // "B;2020-01-01;2030-01-01;;;".
                    return "$categoryCode;$dateOfIssue;$dateOfExpiry;${code ?: ""};${sign ?: ""};${value ?: ""}"
                }
            }
        }

        /**
         * Dates of birth and expiry are reformatted from six-digit chip values. Names have filler
         * collapsed, and personalNumber may be masked.
         */
        @Serializable
        data class Icao(
            val documentNumber: String,
            val documentCode: String,
            val mrz: String,
            val firstName: String,
            val lastName: String,
            val issuingCountry: String,
            val dateOfBirth: String,
            val dateOfExpiry: String,
            val photo: ByteArray,
            val authenticationData: AuthenticationData,
            val dataGroupsRead: List<String>,
            val personalNumber: String? = null,
            val gender: String,
            val nationality: String,
            val placeOfBirth: String? = null,
            val dateOfIssue: String? = null,
            val issuingAuthority: String? = null,
            val otherNames: List<String>? = null,
            val address: List<String>? = null,
            val telephone: String? = null,
            val profession: String? = null,
            val title: String? = null,
            val personalSummary: String? = null,
            val otherTravelDocumentNumbers: List<String>? = null,
            val custodyInfo: String? = null,
            val otherPersons: List<String>? = null
        ) : ChipData()
    }

    companion object

    // Formats a byte as two lowercase hex digits.
    object HexByteFormatter : Function1<Byte, CharSequence> {
        /**
         * Lowercase and unsigned, so 10 becomes "0a" and -1 becomes "ff".
         */
        override fun invoke(p1: Byte): CharSequence {
            return "%02x".format(p1)
        }
    }

    /**
     * Each object's toString gives the parent and its own simple name, for example
     * "CardReadError.ReadFailed". DataReadFailed does not include its step.
     */
    sealed class ReaderError {

        sealed class CardReadError : ReaderError() {

            object ReadFailed : CardReadError() {
                override fun toString(): String =
                    "${ReadFailed::class.java.superclass.simpleName}.${ReadFailed::class.java.simpleName}"
            }

            object ConnectionFailed : CardReadError() {
                override fun toString(): String =
                    "${ConnectionFailed::class.java.superclass.simpleName}.${ConnectionFailed::class.java.simpleName}"
            }

            class DataReadFailed(private val dataReadStep: ReadProgress.ReadStep) : CardReadError() {
                override fun toString(): String =
                    "${DataReadFailed::class.java.superclass.simpleName}.${DataReadFailed::class.java.simpleName}"
            }

            object InvalidCredentials : CardReadError() {
                override fun toString(): String =
                    "${InvalidCredentials::class.java.superclass.simpleName}.${InvalidCredentials::class.java.simpleName}"
            }
        }

        sealed class DeviceError : ReaderError() {

            object NfcDisabled : DeviceError() {
                override fun toString(): String =
                    "${NfcDisabled::class.java.superclass.simpleName}.${NfcDisabled::class.java.simpleName}"
            }

            object NfcNotSupported : DeviceError() {
                override fun toString(): String =
                    "${NfcNotSupported::class.java.superclass.simpleName}.${NfcNotSupported::class.java.simpleName}"
            }
        }

        /**
         * Carries the message of the LicenseException that start caught.
         */
        data class Licensing(val reason: String) : ReaderError()
    }

    /**
     * Published in this order: CardDetected, CardUnlocked, DataReadStarted, then a start and a
     * finished step for holder details and for the photo. CardUnlocked keeps the default toString.
     */
    sealed class ReadProgress {

        enum class ReadStep {
            CARD_HOLDER_DETAILS,
            CARD_HOLDER_PHOTO
        }

        object DataReadStarted : ReadProgress() {
            override fun toString(): String = javaClass.simpleName
        }

        object CardDetected : ReadProgress() {
            override fun toString(): String = javaClass.simpleName
        }

        object CardUnlocked : ReadProgress()

        class DataGroupStep(val dataReadStep: ReadStep) : ReadProgress() {
            override fun toString(): String = javaClass.simpleName
        }

        class DataGroupReadStarted(private val dataReadStep: ReadStep) : ReadProgress() {
            override fun toString(): String = javaClass.simpleName
        }
    }

    /**
     * licensed is the flag set in start, separate from the feature check that had to pass for any
     * result to exist.
     */
    class ReadResult(
        val chipData: ChipData,
        val renbedexMibiData: RenbeDexMibiData,
        val licensed: Boolean
    )
}
