package app.auth

/**
 * The ways a fan signs in: e-mail and password, the club account, or a social account.
 */
enum class LoginProvider {
    EMAIL,
    AJAX,
    FACEBOOK,
    LINKED_IN,
    GOOGLE,
}
