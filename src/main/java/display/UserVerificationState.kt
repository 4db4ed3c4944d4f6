package display

/**
 * The fan's identity verification as the profile main screen shows it.
 */
enum class UserVerificationState {
    NOT_VALIDATED,
    INCOMPLETE,
    VALIDATED
}
