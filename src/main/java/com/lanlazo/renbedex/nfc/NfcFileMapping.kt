/*
 * Maps each DataGroup to a chip file identifier and to the "dgN" label used for it, with one table
 * for EU driving licences and another for every other document type. Both functions are plain
 * lookups in a companion object. The reader uses dataGroupName to key its raw data-group map, to
 * list the groups it read and to label group errors, and it skips any group whose name comes back
 * null.
 */
package com.lanlazo.renbedex.nfc

import com.lanlazo.renbedex.core.RenbeDexSettings
import eudl.DataGroup

/**
 * Abstract and holding only a companion object, so callers use NfcFileMapping.fileId and
 * NfcFileMapping.dataGroupName without creating an instance.
 */
abstract class NfcFileMapping {
    companion object {
        // Chip file identifier of a data group: short ids for EU driving licences, 0x01xx ids otherwise.
        fun fileId(
            docType: RenbeDexSettings.Nfc.Advanced.a_2,
            fId: DataGroup
        ): Short = when (docType) {
            // This inner when has no else and is the function's result, so it must name every
            // DataGroup value; a new DataGroup constant needs an entry here.
            RenbeDexSettings.Nfc.Advanced.a_2.EU_DL -> {
                when (fId) {
                    DataGroup.CARD_SECURITY_INFO_PACE -> 0x1C
                    DataGroup.CARD_SECURITY_INFO_PACE_CAM -> 0x1D
                    DataGroup.CARD_SECURITY_DATA_OBJECT -> 0x1D
                    DataGroup.HOLDER_BASIC_INFO -> 0x01
                    DataGroup.HOLDER_BIO_IMAGE -> 0x06
                    DataGroup.HOLDER_FINGERPRINT_INFO -> 0x07
                    DataGroup.HOLDER_IRIS_INFO -> 0x08
                    DataGroup.HOLDER_PORTRAIT_IMAGE_INFO -> 0x04
                    DataGroup.HOLDER_SIGNATURE -> 0x05
                    DataGroup.HOLDER_ADDITIONAL_INFO -> 0x02
                    DataGroup.CARD_ADDITIONAL_INFO -> 0x03
                    DataGroup.HOLDER_OPTIONAL_INFO -> 0x0B
                    DataGroup.CARD_NON_MATCH_ALERT_INFO -> 0x0C
                    DataGroup.CARD_ACTIVE_AUTH_INFO -> 0x0D
                    DataGroup.CARD_ADDITIONAL_SECURITY_INFO -> 0x0E
                    DataGroup.CARD_TAG_LIST -> 0x1E
                }
            }
            else -> {
                // Any group not listed here, such as CARD_NON_MATCH_ALERT_INFO, throws
                // UnsupportedOperationException. For example, HOLDER_BASIC_INFO gives 0x0101 in
                // this table but 0x01 for EU_DL.
                when (fId) {
                    DataGroup.CARD_SECURITY_INFO_PACE -> 0x011C
                    DataGroup.CARD_SECURITY_INFO_PACE_CAM -> 0x011D
                    DataGroup.CARD_SECURITY_DATA_OBJECT -> 0x011D
                    DataGroup.HOLDER_BASIC_INFO -> 0x0101
                    DataGroup.HOLDER_BIO_IMAGE -> 0x0102
                    DataGroup.HOLDER_FINGERPRINT_INFO -> 0x0103
                    DataGroup.HOLDER_IRIS_INFO -> 0x0104
                    DataGroup.HOLDER_PORTRAIT_IMAGE_INFO -> 0x0105
                    DataGroup.HOLDER_SIGNATURE -> 0x0107
                    DataGroup.HOLDER_ADDITIONAL_INFO -> 0x010B
                    DataGroup.CARD_ADDITIONAL_INFO -> 0x010C
                    DataGroup.HOLDER_OPTIONAL_INFO -> 0x010D
                    DataGroup.CARD_ACTIVE_AUTH_INFO -> 0x010F
                    DataGroup.CARD_ADDITIONAL_SECURITY_INFO -> 0x010E
                    DataGroup.CARD_TAG_LIST -> 0x011E
                    else -> throw UnsupportedOperationException()
                }
            }
        }

        // Data group label ("dgN") for the given document type, or null when it has none.
        fun dataGroupName(docType: RenbeDexSettings.Nfc.Advanced.a_2, fid: DataGroup): String? {
            // Only EU_DL selects the first table; PASSPORT, ID and every other type use the
            // second. The same group can get different labels: HOLDER_BIO_IMAGE is "dg6" for EU_DL
            // but "dg2" otherwise.
            return if (docType == RenbeDexSettings.Nfc.Advanced.a_2.EU_DL) {
                when (fid) {
                    DataGroup.HOLDER_BASIC_INFO -> "dg1"
                    DataGroup.HOLDER_BIO_IMAGE -> "dg6"
                    DataGroup.HOLDER_SIGNATURE -> "dg5"
                    DataGroup.HOLDER_OPTIONAL_INFO -> "dg11"
                    DataGroup.CARD_ADDITIONAL_SECURITY_INFO -> "dg14"
                    DataGroup.CARD_ACTIVE_AUTH_INFO -> "dg13"
                    DataGroup.CARD_NON_MATCH_ALERT_INFO -> "dg12"
                    // These three are named explicitly but return null just like the else branch,
                    // so EU_DL results never carry entries for them.
                    DataGroup.CARD_ADDITIONAL_INFO,
                    DataGroup.HOLDER_FINGERPRINT_INFO,
                    DataGroup.HOLDER_IRIS_INFO -> null

                    else -> null
                }
            } else {
                // Groups not listed, such as fingerprint, iris and the tag list, get null here, so
                // the reader neither stores them nor lists them as read.
                when (fid) {
                    DataGroup.HOLDER_BASIC_INFO -> "dg1"
                    DataGroup.HOLDER_BIO_IMAGE -> "dg2"
                    DataGroup.CARD_ACTIVE_AUTH_INFO -> "dg15"
                    DataGroup.CARD_ADDITIONAL_SECURITY_INFO -> "dg14"
                    DataGroup.HOLDER_SIGNATURE -> "dg7"
                    DataGroup.HOLDER_ADDITIONAL_INFO -> "dg11"
                    DataGroup.CARD_ADDITIONAL_INFO -> "dg12"
                    DataGroup.HOLDER_OPTIONAL_INFO -> "dg13"

                    else -> null
                }
            }
        }
    }
}
