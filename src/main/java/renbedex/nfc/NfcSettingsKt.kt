package renbedex.nfc

import com.lanlazo.renbedex.core.RenbeDexSettings
import com.lanlazo.renbedex.core.Mrz1Line
import com.lanlazo.renbedex.core.MrzData

fun RenbeDexSettings.Nfc.a_2.Companion.defaultFeedback() : RenbeDexSettings.Nfc.a_2 =
	RenbeDexSettings.Nfc.a_2.VIBRATE_ONLY

/**
 * Only EU_DL maps to "eu_edl"; every other type maps to "icao_9303".
 */
fun RenbeDexSettings.Nfc.Advanced.a_2.docTypeCode() : String =
	if (this == RenbeDexSettings.Nfc.Advanced.a_2.EU_DL) "eu_edl" else "icao_9303"

fun RenbeDexSettings.Nfc.feedbackOrDefault() :
	RenbeDexSettings.Nfc.a_2 =
  feedback ?: RenbeDexSettings.Nfc.a_2.Companion.defaultFeedback()

/**
 * advanced.docType wins; otherwise Mrz1Line gives EU_DL, MrzData with a documentCode starting "P" (any case)
 * gives PASSPORT, another non-empty documentCode gives ID; an empty documentCode or no MRZ throws.
 */
fun RenbeDexSettings.Nfc.resolveDocType() :
	RenbeDexSettings.Nfc.Advanced.a_2 =
  advanced.docType
    ?: mrz?.let { mrz ->
      when (mrz) {
        is Mrz1Line -> RenbeDexSettings.Nfc.Advanced.a_2.EU_DL
        is MrzData ->
          if (mrz.documentCode.startsWith("P", ignoreCase = true)) RenbeDexSettings.Nfc.Advanced.a_2.PASSPORT
          else if (mrz.documentCode.isNotEmpty()) RenbeDexSettings.Nfc.Advanced.a_2.ID
          else
            throw IllegalArgumentException("Required parameter 'docType' is missing from RenbeDexSettings")
      }
    }
    ?: throw IllegalArgumentException("Required parameter 'docType' is missing from RenbeDexSettings")

/**
 * A null enabled counts as disabled.
 */
fun RenbeDexSettings.Nfc.isNfcEnabled() : Boolean =
  enabled ?: false

fun RenbeDexSettings.Nfc.isNfcRequired() : Boolean =
  required ?: false

fun RenbeDexSettings.Nfc.isBsnMaskingEnabled() : Boolean =
  advanced.bsnMasking ?: false

fun RenbeDexSettings.Nfc.isPhotoSkipped() : Boolean =
  advanced.skipPhoto ?: false
