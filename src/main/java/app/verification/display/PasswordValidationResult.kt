package app.verification.display

/** The registration's password check: the rule met and repeated, the rule not met, or the repeat different. */
enum class PasswordValidationResult { VALID, INVALID, MISMATCH }
