/*
 * Turns access tokens and token responses into app-level authentication data. extractEmail parses
 * the token through jwtMapper and, inside the returned wrapper's map, reads the claim set.
 * toLoginResult and toRefreshResult both require an access token and a refresh token and wrap them
 * in an MsalAuthResult. Login results are always tagged EMAIL, while refresh results keep the
 * provider the caller passes in.
 */
package auth4

import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.token2.JwtMapper
import com.valraro.ajax.data.authentication.msal.model.LoginResponseEntity
import com.valraro.ajax.data.authentication.msal.model.RefreshTokenResponseEntity
import javax.inject.Inject

class TokenProcessor @Inject constructor(private val jwtMapper: JwtMapper) {
    fun extractEmail(accessToken: String) =
        jwtMapper.parseToken(accessToken).map {
            val claimSet = it.jwtClaimsSet

            val email = claimSet.getStringClaim("email")
            val emails = claimSet.getStringArrayClaim("emails")?.firstOrNull()

            // Prefers the single "email" claim; if it is missing, the first "emails" entry is
            // used, and null results when both are missing or the array is empty.
            email ?: emails
        }

    fun toLoginResult(loginResponse: LoginResponseEntity): Result<MsalAuthResult> =
        loginResponse.access_token?.let { access_token ->
            loginResponse.refresh_token?.let { refresh_token ->
                Result.success(
                    MsalAuthResult(
                        accessToken = access_token,
                        loginProvider = LoginProvider.EMAIL,
                        refreshToken = refresh_token
                    )
                )
            } ?: Result.failure(Exception("Missing refresh token"))
        } ?: Result.failure(Exception("Missing access token in login response"))

    /**
     * The access token is checked first, so a response lacking both tokens reports only the
     * access-token failure, which uses the same message text as login.
     */
    fun toRefreshResult(
        refreshTokenResponseEntity: RefreshTokenResponseEntity,
        loginProvider: LoginProvider
    ) = refreshTokenResponseEntity.access_token?.let { access_token ->
        refreshTokenResponseEntity.refresh_token?.let { refresh_token ->
            Result.success(
                MsalAuthResult(
                    accessToken = access_token,
                    loginProvider = loginProvider,
                    refreshToken = refresh_token
                )
            )
        } ?: Result.failure(Exception("Missing refresh token"))
    } ?: Result.failure(Exception("Missing access token in login response"))
}
