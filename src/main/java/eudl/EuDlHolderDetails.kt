package eudl

/**
 * @property documentNumber EU Driving Licence Number
 * @property firstName First Name
 * @property lastName Last Name
 * @property gender Gender, if present
 * @property issuingCountry Issuing Country
 * @property nationality Nationality, if present
 * @property dateOfBirth Date of Birth
 * @property dateOfExpiry Date of Expiry
 * @property placeOfBirth Place of Birth
 * @property dateOfIssue Date of Issue
 * @property issuingAuthority Issuing Authority
 * @property permanentPlaceOfResidence Permanent Place of Residence, if present
 * @property vehicleCategories Authorized vehicle categories
 */
public data class EuDlHolderDetails(
    public val documentNumber: String,
    public val firstName: String,
    public val lastName: String,
    public val gender: String?,
    public val issuingCountry: String,
    public val nationality: String?,
    public val dateOfBirth: String,
    public val dateOfExpiry: String,
    public val placeOfBirth: String,
    public val dateOfIssue: String,
    public val issuingAuthority: String,
    public val permanentPlaceOfResidence: String?,
    public val vehicleCategories: List<com.lanlazo.renbedex.nfc.RenbeDexNfcReader.ChipData.EuDl.VehicleCategory>
) : StringHolder()
