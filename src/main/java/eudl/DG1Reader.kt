/*
 * Turns the MRZ of a parsed DG1 file into IcaoCardHolderDetails, with the gender spelled out as a
 * word and both name fields passed through collapseFiller.
 */
package eudl

import java.io.InputStream
import net.sf.scuba.data.Gender
import org.jmrtd.lds.icao.DG1File

class DG1Reader(inputStream: InputStream) : DG1File(inputStream) {

    fun toCardHolderDetails(): IcaoCardHolderDetails {
        val mrzInfo = mrzInfo
        // The !! throws NullPointerException when the MRZ has no gender, and the when lists each
        // Gender value, so it needs no else.
        val gender = when (mrzInfo.gender!!) {
            Gender.FEMALE -> "Female"
            Gender.MALE -> "Male"
            Gender.UNKNOWN -> "Unknown"
            Gender.UNSPECIFIED -> "Unspecified"
        }
        return IcaoCardHolderDetails(
            mrzInfo.documentNumber,
            mrzInfo.secondaryIdentifier.collapseFiller(),
            mrzInfo.primaryIdentifier.collapseFiller(),
            gender,
            mrzInfo.issuingState,
            mrzInfo.nationality,
            mrzInfo.dateOfBirth,
            mrzInfo.dateOfExpiry,
            mrzInfo.documentCode,
            mrzInfo.personalNumber,
            mrzInfo.toString()
        )
    }
}
