/*
 * Implements the account data source on top of MSAL tokens. Password login and token refresh call
 * a network API, unwrap the response through the response handler, and map it into a token result
 * that is written to the token store. Tokens with no stored refresh token are renewed by a silent
 * MSAL acquisition for their provider. The token store is the shared state: login, refresh and
 * silent sign-in write it, profile and refresh read it, and clearing the session nulls it. A given
 * token can also be parsed as a JWT to read its subject or expiry.
 */
package app.auth.msal

import account.AccountDataSource
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import app.auth.token2.JwtMapper
import app.auth3.MsalAuthHelper
import app.auth3.MsalLoginType
import app.network.response.ApiResponseHandler
import auth2.AuthenticationResult
import auth4.SubjectExtractor
import auth4.TokenProcessor
import com.valraro.ajax.data.authentication.msal.error.MsalNetworkError
import com.valraro.ajax.data.authentication.msal.model.LoginResponseEntity
import com.valraro.ajax.data.authentication.msal.model.RefreshTokenResponseEntity
import com.valraro.ajax.data.authentication.msal.error.NoLocalAuthTokenException
import com.valraro.ajax.data.authentication.msal.error.NoLoginProviderException
import com.valraro.ajax.data.component.room.AppDatabase
import com.valraro.ajax.domain.error.ClientException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import logout.LogoutBroadcastSender
import token.isExpired
import javax.inject.Inject

/**
 * Public methods report errors through Result: a failing step ends the method early, returning
 * that step's failure.
 */
class AuthRepositoryImpl @Inject constructor(
    private val msalApi: MsalApi,
    private val msalApp: MsalAuthHelper,
    private val responseMapper: ApiResponseHandler,
    private val msalAuthResultMapper: TokenProcessor,
    private val jwtMapper: JwtMapper,
    private val jwtTokenSubMapper: SubjectExtractor,
    private val appDatabase: AppDatabase,
    private val logoutBroadcastSender: LogoutBroadcastSender,
    private val tokenDataService: AuthTokenStore,
) : AccountDataSource {

    /**
     * Chooses the policy name sent with a refresh request, based on the provider recorded with the
     * stored token.
     */
    private fun getPolicyName(loginProvider: LoginProvider): String =
        when (loginProvider) {
            LoginProvider.EMAIL -> "B2C_1A_ROPC_Auth"
            LoginProvider.AJAX -> "B2C_1A_SignUpWithAjaxAD"
            LoginProvider.FACEBOOK -> "B2C_1A_SignUpOrSignInWithIosFacebook"
            LoginProvider.LINKED_IN -> "B2C_1A_SignUpOrSignInWithIosLinkedIn"
            LoginProvider.GOOGLE -> "B2C_1A_SignUpOrSignInWithIosGoogle"
        }

    /**
     * Silent sign-in for the stored provider. EMAIL has no MSAL login type here, so it reaches the
     * else branch and fails with NoLoginProviderException.
     */
    private suspend fun authenticateWithProvider(loginProvider: LoginProvider): Result<String> {
        val loginType =
            when (loginProvider) {
                LoginProvider.AJAX -> {
                    MsalLoginType.LOGIN_AJAX
                }

                LoginProvider.FACEBOOK -> {
                    MsalLoginType.SOCIAL_LOGIN_FACEBOOK
                }

                LoginProvider.LINKED_IN -> {
                    MsalLoginType.SOCIAL_LOGIN_LINKED_IN
                }

                LoginProvider.GOOGLE -> {
                    MsalLoginType.SOCIAL_LOGIN_GOOGLE
                }

                else -> {
                    return Result.failure(NoLoginProviderException())
                }

            }
        val application = msalApp.getApplicationFor(loginType).getOrElse { return Result.failure(it) }
        val result = msalApp.acquireTokenSilently(application).getOrElse { return Result.failure(it) }
        // Saves the token with a null refresh token, so the next refreshToken call takes this
        // silent path again instead of the network refresh.
        tokenDataService.saveMsalToken(MsalAuthResult(result.accessToken, loginProvider, null))
        return Result.success(result.accessToken)
    }

    /**
     * Success may carry null when the extractor finds no subject, while a token that cannot be
     * parsed gives a failure.
     */
    override suspend fun fetchAccount(token: String): Result<String?> {
        val jwt = jwtMapper.parseToken(token).getOrElse { return Result.failure(it) }
        return Result.success(jwtTokenSubMapper.extractSubject(jwt))
    }

    /**
     * Returns the stored access token as is, with no expiry check; an empty store gives
     * NoLocalAuthTokenException.
     */
    override suspend fun fetchProfile(): Result<String> {
        val authResult = tokenDataService.loadMsalToken()
        authResult?.accessToken?.let { return Result.success(it) }
        return Result.failure(NoLocalAuthTokenException())
    }

    override suspend fun refreshToken(): Result<String> {
        val authResult = tokenDataService.loadMsalToken()
        val refreshToken = authResult?.refreshToken
        val loginProvider = authResult?.loginProvider
        if (refreshToken == null || loginProvider == null) {
            // Without a stored refresh token, fall back to a silent MSAL sign-in for the stored provider.
            return if (loginProvider == null) {
                Result.failure(NoLocalAuthTokenException())
            } else {
                authenticateWithProvider(loginProvider)
            }
        }
        // runCatching turns a thrown network error into a returned failure.
        val response =
            runCatching {
                msalApi.refreshToken(
                    refreshToken,
                    getPolicyName(loginProvider),
                    "refresh_token",
                    "YOUR_CLIENT_ID",
                    "id_token",
                )
            }.getOrElse { return Result.failure(it) }
        val entity =
            responseMapper.handleResponse(response).getOrElse {
                // An unauthorized reply means the refresh was rejected, so a logout broadcast is
                // sent; the failure is still returned to the caller.
                if (it is ClientException && it.isUnauthorized()) {
                    logoutBroadcastSender.sendLogout()
                }
                return Result.failure(it)
            } as RefreshTokenResponseEntity
        // The stored provider is passed to the mapper so the saved result keeps it for the next
        // refresh.
        val refreshResult = msalAuthResultMapper.toRefreshResult(entity, loginProvider).getOrElse { return Result.failure(it) }
        tokenDataService.saveMsalToken(refreshResult)
        return Result.success(refreshResult.accessToken)
    }

    /**
     * The token is cleared first. Database errors are only logged, so this reports success even if
     * the tables were not wiped.
     */
    override suspend fun clearSession(): Result<Unit> {
        tokenDataService.saveMsalToken(null)
        withContext(Dispatchers.IO) {
            try {
                // Runs on the IO dispatcher because clearing the database is blocking work.
                appDatabase.clearAllTables()
            } catch (error: Throwable) {
                Logger.error(error)
            }
        }
        return Result.success(Unit)
    }

    override suspend fun fetchAccountTickets(token: String): Result<Boolean> {
        val jwt = jwtMapper.parseToken(token).getOrElse { return Result.failure(it) }
        // Success is true when the parsed token has expired.
        return Result.success(jwt.isExpired)
    }

    /**
     * Password login. Failures from the network call, the response handler and the result mapping
     * are logged wrapped in MsalNetworkError before being returned.
     */
    override suspend fun updateAccount(
        username: String,
        password: String,
    ): Result<AuthenticationResult> {
        val response =
            runCatching {
                msalApi.login(
                    identifier = username,
                    password = password,
                    "B2C_1A_ROPC_Auth",
                    "password",
                    "openid+YOUR_CLIENT_ID+offline_access",
                    "YOUR_CLIENT_ID",
                    "token+id_token",
                )
            }.onFailure { Logger.error(MsalNetworkError(it)) }
                .getOrElse { return Result.failure(it) }

        val entity =
            responseMapper.handleResponse(response).onFailure { Logger.error(MsalNetworkError(it)) }.getOrElse { return Result.failure(it) } as LoginResponseEntity

        val authResult = msalAuthResultMapper.toLoginResult(entity).onFailure { Logger.error(MsalNetworkError(it)) }.getOrElse { return Result.failure(it) }

        // The token is stored before the email is read, so a failed email extraction still leaves
        // the session saved.
        tokenDataService.saveMsalToken(authResult)

        // A missing email becomes an empty string, not a failure.
        val email = msalAuthResultMapper.extractEmail(
            accessToken = authResult.accessToken,
        ).getOrElse { return Result.failure(it) }
            .orEmpty()

        return Result.success(AuthenticationResult(email))
    }
}
