package ui.verification.navigation

/**
 * The step the verification flow opens on.
 */
sealed interface VerificationStep {
    data object Method : VerificationStep
    data class Banks(val routeArgument: String) : VerificationStep
    data object Complete : VerificationStep
    data object CreateCase : VerificationStep
    data object InReview : VerificationStep
}
