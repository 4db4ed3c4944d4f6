/*
 * Holds the data for one verification prompt: its texts, optional params and URL, its
 * DocumentType, and whether it is required.
 */
package verification3

class VerificationRequest(
    val isRequired: Boolean,
    val title: String?,
    val params: Map<String, String>?,
    val message: String?,
    val code: String?,
    val label: String?,
    val hint: String?,
    val verificationType: DocumentType,
    val confirmText: String?,
    val cancelText: String?,
    val footer: String?,
    val url: String?
)
