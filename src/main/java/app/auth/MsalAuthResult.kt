/*
 * Holds the access token, optional login provider and optional refresh token returned by a
 * sign-in.
 */
package app.auth

data class MsalAuthResult(
    val accessToken: String,
    val loginProvider: LoginProvider?,
    val refreshToken: String?
)
