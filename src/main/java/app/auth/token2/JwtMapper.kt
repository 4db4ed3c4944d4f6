/*
 * Parses a token string with Nimbus JWTParser; any exception is logged at debug level and returned
 * as a failed Result instead of being thrown.
 */
package app.auth.token2

import com.nimbusds.jwt.JWT
import com.nimbusds.jwt.JWTParser
import javax.inject.Inject
import logging.Logger

class JwtMapper @Inject constructor() {
    fun parseToken(accessToken: String): Result<JWT> =
        try {
            Result.success(JWTParser.parse(accessToken))
        } catch (e: Exception) {
            Logger.d(e, "JWTMapper map error")
            Result.failure(e)
        }
}
