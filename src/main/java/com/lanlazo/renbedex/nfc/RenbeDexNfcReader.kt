package com.lanlazo.renbedex.nfc

import kotlinx.serialization.Serializable

class RenbeDexNfcReader {

    @Serializable
    sealed class ChipData {

        @Serializable
        data class AuthenticationData(
            val sod: String,
            val com: String,
            val dataFormat: String,
            val dataGroups: Map<String, String>,
            val chipAuthInfo: String,
            val activeAuthInfo: ActiveAuthInfo? = null
        ) {
            @Serializable
            data class ActiveAuthInfo(
                val key: String,
                val signature: String,
                val challenge: String
            )
        }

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
                    // Missing optional fields become empty segments, so category "B" with no code,
                    // sign or value gives "B;<issue>;<expiry>;;;".
                    return "$categoryCode;$dateOfIssue;$dateOfExpiry;${code ?: ""};${sign ?: ""};${value ?: ""}"
                }
            }
        }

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

    // Formats a byte as two lowercase hex digits.
    object HexByteFormatter : Function1<Byte, CharSequence> {
        override fun invoke(p1: Byte): CharSequence {
            // A negative byte prints unsigned, so (-1).toByte() gives "ff".
            return "%02x".format(p1)
        }
    }

}
