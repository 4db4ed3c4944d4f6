package eudl

/**
 * Details of the holder.
 *
 * @property documentNumber Document number
 * @property firstName Holder's first name
 * @property lastName Holder's last name
 * @property gender Holder's gender
 * @property issuingCountry Issuing country
 * @property nationality Holder's nationality
 * @property dateOfBirth Holder's birth date
 * @property dateOfExpiry Date of document expiry
 * @property documentCode Document code of the document
 * @property personalNumber Personal number of the holder
 * @property mrz is the Machine Readable Zone data (MRZ)
 */
data class IcaoCardHolderDetails(
    val documentNumber: String,
    val firstName: String,
    val lastName: String,
    val gender: String,
    val issuingCountry: String,
    val nationality: String,
    val dateOfBirth: String,
    val dateOfExpiry: String,
    val documentCode: String,
    val personalNumber: String?,
    val mrz: String
) : StringHolder()
