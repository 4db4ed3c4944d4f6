package verification.model

import verification3.DocumentType

data class RenbedexOverview(
    val title: String,
    val subtitle: String,
    val options: List<RenbedexOption>,
    val buttonText: String,
    val noCameraPermissionError: String
) {
    /**
     * Pairs an option label with the document type it selects.
     */
    data class RenbedexOption(
        val option: String,
        val verificationType: DocumentType
    )
}
