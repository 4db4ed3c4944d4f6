/*
 * Holds a title, a description and two verification methods, each with text and an enabled flag.
 */
package verification.model

data class VerificationChoiceOverviewModel(
    val title: String,
    val description: String,
    val idin: VerificationMethod,
    val mitek: VerificationMethod,
) {

    class VerificationMethod(
        val methodText: String,
        val enabled: Boolean
    )
}
