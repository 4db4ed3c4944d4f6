package eudl

/**
 * Additional information about the person the document was issued.
 *
 * @property fullName Holder's full name as shown in travel document
 * @property otherNames Other names
 * @property placeOfBirth Place of birth
 * @property address Permanent address of holder
 * @property telephone Holder's telephone number
 * @property personalNumber Personal number
 * @property profession Profession
 * @property title Title
 * @property personalSummary Personal summary
 * @property otherTravelDocumentNumbers Other valid travel documents of the owner
 * @property custodyInfo Custody information
 */
data class IcaoCardHolderAdditionalDetails(
    val fullName: String?,
    val otherNames: List<String>?,
    val placeOfBirth: String?,
    val address: List<String>?,
    val telephone: String?,
    val personalNumber: String?,
    val profession: String?,
    val title: String?,
    val personalSummary: String?,
    val otherTravelDocumentNumbers: List<String>?,
    val custodyInfo: String?,
    var hexString: String? = null
)
