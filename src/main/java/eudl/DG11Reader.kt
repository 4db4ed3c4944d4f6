/*
 * Maps the holder fields of a parsed DG11 file onto IcaoCardHolderAdditionalDetails, joining the
 * place-of-birth parts into one comma-separated string.
 */
package eudl

import java.io.InputStream
import org.jmrtd.lds.icao.DG11File

class DG11Reader(inputStream: InputStream) : DG11File(inputStream) {

    fun toPersonalDetails(): IcaoCardHolderAdditionalDetails? = IcaoCardHolderAdditionalDetails(
        nameOfHolder, otherNames, placeOfBirth?.joinToString(), permanentAddress,
        telephone, personalNumber, profession, title, personalSummary, otherValidTDNumbers,
        custodyInformation
    )
}
