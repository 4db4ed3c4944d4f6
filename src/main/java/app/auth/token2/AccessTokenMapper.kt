/*
 * Reads the subject and an email from a JWT access token and packs them into the TIXnGO token
 * request entity; any parse or missing-value error comes back as a failed Result.
 */
package app.auth.token2

import app.util3.checkNotNull
import com.valraro.ajax.data.authentication.aws.token.model.GetTIXnGOTokenRequestEntity
import javax.inject.Inject

class AccessTokenMapper @Inject constructor(
    private val jwtMapper: JwtMapper,
) {
    fun mapAccessToken(accessToken: String) = runCatching {
        val jwt = jwtMapper.parseToken(accessToken).getOrThrow()
        val customerGuid = jwt.jwtClaimsSet.subject.checkNotNull()
        val singleEmail = jwt.jwtClaimsSet.getStringClaim(EMAIL_CLAIM)
        val firstEmail = jwt.jwtClaimsSet.getStringArrayClaim(EMAILS_CLAIM)?.firstOrNull()
        // The single email claim takes precedence; the first entry of the emails array is only a
        // fallback.
        val email = singleEmail ?: firstEmail
        GetTIXnGOTokenRequestEntity(
            objectid = customerGuid,
            email = email.checkNotNull(),
        )
    }

    private companion object {
        const val EMAIL_CLAIM = "email"
        const val EMAILS_CLAIM = "emails"
    }
}
