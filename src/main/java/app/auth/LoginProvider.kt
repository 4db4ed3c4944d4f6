package app.auth

/**
 * The ways a fan signs in: e-mail and password, the club account, or a social account. The issuer
 * is the identity provider of the fan's sign-in (the code names only the e-mail identities' one,
 * identity-tenant.example; the others are this project's choice).
 */
enum class LoginProvider(val issuerId: String) {
    EMAIL("identity-tenant.example"),
    AJAX("tenant.directory.example"),
    FACEBOOK("facebook.com"),
    LINKED_IN("linkedin.com"),
    GOOGLE("google.com"),
}
