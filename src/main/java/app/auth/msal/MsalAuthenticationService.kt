package app.auth.msal

import account.SessionRepository
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import app.auth3.InteractiveAuthHelper
import app.auth3.MsalAuthHelper
import app.auth3.MsalLoginType
import auth2.AuthenticationResult
import com.valraro.ajax.data.authentication.msal.error.NoLoginProviderException
import javax.inject.Inject

/**
 * Implementation of [account.SessionRepository] for MSAL-based authentication.
 *
 * It orchestrates:
 *  - [app.auth3.MsalAuthHelper]: provides an IPublicClientApplication
 *    per [app.auth3.MsalLoginType].
 *  - [app.auth3.InteractiveAuthHelper]: acquires tokens interactively.
 *  - [app.auth.store.AuthTokenStore]: persists the acquired [app.auth.MsalAuthResult].
 *
 * @see account.SessionRepository
 */
class MsalAuthenticationService @Inject constructor(
    private val msalApp: MsalAuthHelper,
    private val msalUiAuthenticator: InteractiveAuthHelper,
    private val tokenDataService: AuthTokenStore
) : SessionRepository {

    /**
     * Maps the provider to an MSAL login type, runs the interactive login, persists the token,
     * then returns the email. Any failing step returns its failure at once, and later steps are
     * skipped.
     */
    override suspend fun login(
        provider: LoginProvider
    ): Result<AuthenticationResult> {
        // Get the appropriate login type for the requested provider
        val loginHandler = when (provider) {
            // A provider not listed here fails with NoLoginProviderException before any MSAL app
            // is requested.
            LoginProvider.FACEBOOK -> MsalLoginType.SOCIAL_LOGIN_FACEBOOK
            LoginProvider.LINKED_IN -> MsalLoginType.SOCIAL_LOGIN_LINKED_IN
            LoginProvider.GOOGLE -> MsalLoginType.SOCIAL_LOGIN_GOOGLE
            LoginProvider.AJAX -> MsalLoginType.LOGIN_AJAX
            else -> return Result.failure(NoLoginProviderException())
        }

        // Get an MSAL app instance for the given login handler
        val app = msalApp.getApplicationFor(loginHandler)
            .getOrElse { return Result.failure(it) }

        // Perform interactive login via MSAL UI authenticator
        val msalAuthResult = msalUiAuthenticator.loginInteractively(app)
            .getOrElse { return Result.failure(it) }

        // Persist the acquired access token
        tokenDataService.saveMsalToken(
            MsalAuthResult(msalAuthResult.accessToken, provider, null)
        )

        // This runs after the token is saved, so the stored token never depends on the extracted
        // email.
        val email = msalApp.extractEmail(msalAuthResult)
        // Return success with the identity extracted from the result
        return Result.success(AuthenticationResult(email))
    }

    /**
     * Uses the RESET_PASSWORD app. Only a failure of the interactive flow is passed on. On success
     * its result is discarded and an AuthenticationResult with no arguments is returned.
     */
    override suspend fun logout(): Result<AuthenticationResult> {
        // Obtain an MSAL app instance for password reset flow
        val app = msalApp.getApplicationFor(MsalLoginType.RESET_PASSWORD)
            .getOrElse { return Result.failure(it) }

        // Run the password reset flow interactively
        msalUiAuthenticator.loginInteractively(app)
            .onFailure { return Result.failure(it) }

        // Return an empty result
        return Result.success(AuthenticationResult())
    }
}
