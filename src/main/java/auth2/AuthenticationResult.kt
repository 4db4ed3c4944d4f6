/*
 * Holds the result of an authentication attempt as an optional email and an optional error
 * message, both null by default.
 */
package auth2

data class AuthenticationResult(
    val email: String? = null,
    val errorMessage: String? = null,
)
