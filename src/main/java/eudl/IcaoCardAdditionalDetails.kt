package eudl

/**
 * Additional information about the issued document.
 *
 * @property issuingAuthority Authority that issued the document
 * @property dateOfIssue Date of issuance
 * @property otherPersons Other persons named in the document
 */
data class IcaoCardAdditionalDetails(
    val issuingAuthority: String?,
    val dateOfIssue: String?,
    val otherPersons: List<String>?,
    var hexString: String? = null
)
