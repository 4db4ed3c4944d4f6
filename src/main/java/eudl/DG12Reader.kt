/*
 * Copies the issuing authority, issue date and other persons from a parsed DG12 file into
 * IcaoCardAdditionalDetails.
 */
package eudl

import java.io.InputStream
import org.jmrtd.lds.icao.DG12File

class DG12Reader(inputStream: InputStream) : DG12File(inputStream) {

    fun toAdditionalDetails(): IcaoCardAdditionalDetails? = IcaoCardAdditionalDetails(
        issuingAuthority,
        dateOfIssue,
        namesOfOtherPersons
    )
}
