package app.auth.token2

import auth.TokenPair
import com.valraro.ajax.data.authentication.aws.token.model.GetTIXnGOTokenEntity
import com.valraro.ajax.data.authentication.aws.token.model.TokenEntity
import java.util.concurrent.TimeUnit

internal class TokenEntityMapper {

    fun toAuthToken(entity: GetTIXnGOTokenEntity) = TokenPair(
        token = entity.idToken,
        refreshToken = entity.refreshToken,
        issuedAt = currentTimeSeconds(),
        expiresAt = currentTimeSeconds() + TOKEN_LIFETIME_SECONDS,
    )

    fun toAuthTokenFromEntity(entity: TokenEntity) = TokenPair(
        token = entity.id_token,
        refreshToken = entity.refresh_token,
        issuedAt = currentTimeSeconds() + (entity.expires_in ?: 0L),
        expiresAt = currentTimeSeconds() + TOKEN_LIFETIME_SECONDS,
    )


    /**
     * Truncates to whole seconds, e.g. 1,700,999 ms gives 1,700.
     */
    private fun currentTimeSeconds(): Long =
        TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

    companion object {
        // 365 days, 31,536,000 seconds; expiresAt never uses expires_in.
        private val TOKEN_LIFETIME_SECONDS = TimeUnit.DAYS.toSeconds(365)
    }
}
