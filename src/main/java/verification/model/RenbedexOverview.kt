/*
 * Bundles display texts with selectable options, each pairing a statement with a document type.
 */
package verification.model

import verification3.DocumentType

data class RenbedexOverview(
    val title: String,
    val subtitle: String,
    val options: List<Option>,
    val buttonText: String,
    val noCameraPermissionError: String
) {
    data class Option(
        val statement: String,
        val documentType: DocumentType
    )
}
