/*
 * Builds TokenPair values from two token response shapes, with expiries in epoch seconds taken
 * from the current clock and every refresh token given a fixed 365-day lifetime.
 */
package app.auth.token2

import auth.TokenPair
import com.valraro.ajax.data.authentication.aws.token.model.GetTIXnGOTokenEntity
import com.valraro.ajax.data.authentication.aws.token.model.TokenEntity
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TokenEntityMapper @Inject constructor() {

    fun toAuthToken(entity: GetTIXnGOTokenEntity) = TokenPair(
        accessToken = entity.idToken,
        refreshToken = entity.refreshToken,
        accessExpiry = currentTimeSeconds(),
        refreshExpiry = currentTimeSeconds() + TOKEN_LIFETIME_SECONDS,
    )

    /**
     * A null expires_in adds nothing: with expires_in 3600 at second 1000 the access expiry is
     * 4600, and without it the expiry is 1000.
     */
    fun toAuthTokenFromEntity(entity: TokenEntity) = TokenPair(
        accessToken = entity.id_token,
        refreshToken = entity.refresh_token,
        accessExpiry = currentTimeSeconds() + (entity.expires_in ?: 0L),
        refreshExpiry = currentTimeSeconds() + TOKEN_LIFETIME_SECONDS,
    )


    /**
     * Whole seconds, with any fraction dropped.
     */
    private fun currentTimeSeconds(): Long =
        TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

    companion object {
        private val TOKEN_LIFETIME_SECONDS = TimeUnit.DAYS.toSeconds(365)
    }
}
