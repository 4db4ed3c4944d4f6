package ck

/**
 * The onboarding screen's three labels, in the fan's language.
 */
data class Address(
    val loginLabel: String,
    val signUpLabel: String,
    val employeeLabel: String,
)
