/*
 * Supplies an ID token through TokenProvider and reuses the pair kept in AuthTokenStore when it
 * can. getAuthToken reads the stored pair and fetches a TIXnGO pair if nothing is stored. It then
 * returns the still-valid access token, refreshes through the AWS endpoint, or requests a new
 * TIXnGO pair. Both fetch paths map the response through ApiResponseHandler and TokenEntityMapper
 * and overwrite the stored pair, so the next call sees the newest tokens. Failures are logged and
 * returned as Result failures.
 */
package app.auth2

import app.auth.store.AuthTokenStore
import app.auth.token2.AccessTokenMapper
import app.auth.token2.TokenEntityMapper
import logging.Logger
import api.services.AjaxApi
import api.services.AuthApi
import app.network.response.ApiResponseHandler
import app.util3.checkNotNull
import auth.TokenPair
import auth.TokenProvider
import com.valraro.ajax.data.authentication.aws.token.model.GetTIXnGOTokenEntity
import com.valraro.ajax.data.authentication.aws.token.model.TokenEntity
import javax.inject.Inject

class TokenRepository @Inject constructor(
    private val awsTokenApi: AuthApi,
    private val tixngoTokenApi: AjaxApi,
    private val responseMapper: ApiResponseHandler,
    private val tokenMapper: TokenEntityMapper,
    private val getTIXnGOTokenRequestEntityMapper: AccessTokenMapper,
    private val tokenDataService: AuthTokenStore,
) : TokenProvider {

    override suspend fun getAuthToken(accessToken: String): Result<String?> {
        // The elvis binds looser than the call chain, so logging and fold apply only to the
        // fetched pair. Because fold is inline, the return inside it exits getAuthToken itself
        // with the failure.
        var authToken = tokenDataService.loadAwsToken() ?: requestTixngoToken(accessToken)
            .onFailure { error ->
                Logger.errorLogger.logError(error)
            }
            .fold(
                onSuccess = { it },
                onFailure = { return Result.failure(it) }
            )

        // Order matters: a valid access token is used as it is, and the refresh token is tried
        // only after that check fails. If neither is usable, a new TIXnGO pair is fetched with the
        // caller's access token.
        val idToken = when {
            authToken.isAccessTokenValid -> authToken.accessToken
            authToken.isRefreshTokenValid && authToken.refreshToken != null -> {
                refreshToken(refreshToken = checkNotNull(authToken.refreshToken))
                    .onFailure { error ->
                        Logger.errorLogger.logError(error)
                    }
                    .fold(
                        onSuccess = { it.accessToken },
                        onFailure = { return Result.failure(it) }
                    )
            }
            else -> {
                requestTixngoToken(accessToken)
                    .onFailure { error ->
                        Logger.errorLogger.logError(error)
                    }
                    .fold(
                        onSuccess = { token ->
                            authToken = token
                            authToken.accessToken
                        },
                        onFailure = { return Result.failure(it) }
                    )
            }
        }

        // A null access token from any branch wipes the stored pair, so the next call starts with
        // a new TIXnGO request. Success is still returned, carrying null.
        if (idToken == null) clearToken()

        return Result.success(idToken)
    }

    override fun clearToken() {
        tokenDataService.saveAwsToken(null)
    }

    private suspend fun requestTixngoToken(accessToken: String): Result<TokenPair> {
        val entity = getTIXnGOTokenRequestEntityMapper.mapAccessToken(accessToken).getOrElse {
            return Result.failure(it)
        }

        // runCatching turns a thrown network error into a failure, so it does not escape the
        // suspend call.
        val result = runCatching {
            tixngoTokenApi.getTixngoToken("Bearer $accessToken", entity)
        }.getOrElse {
            return Result.failure(it)
        }

        val tokenEntity = responseMapper.handleResponse(result).getOrElse {
            return Result.failure(it)
        }

        val tokenPair = tokenMapper.toAuthToken(tokenEntity as GetTIXnGOTokenEntity)

        // Replaces whatever pair was stored, and getAuthToken loads this pair on its next call.
        tokenDataService.saveAwsToken(tokenPair)

        return Result.success(tokenPair)
    }

    /**
     * Trades a refresh token for a new pair through the AWS endpoint and stores it. If the call or
     * the response handler fails, nothing is saved.
     */
    suspend fun refreshToken(refreshToken: String): Result<TokenPair> {
        val result = runCatching {
            awsTokenApi.requestToken(
                GRANT_TYPE,
                refreshToken,
                CLIENT_ID,
                REDIRECT_URI
            )
        }.getOrElse {
            return Result.failure(it)
        }

        val tokenEntity = responseMapper.handleResponse(result).getOrElse {
            return Result.failure(it)
        }

        val tokenPair = tokenMapper.toAuthTokenFromEntity(tokenEntity as TokenEntity)

        tokenDataService.saveAwsToken(tokenPair)

        return Result.success(tokenPair)
    }

    companion object {
        private const val CLIENT_ID = "<COGNITO_CLIENT_ID>"
        private const val REDIRECT_URI = "https://auth.tickets.example/oauth2/idpresponse"

        private const val GRANT_TYPE = "refresh_token"
    }
}
