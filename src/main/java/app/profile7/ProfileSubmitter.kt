package app.profile7

import config.GetUseLegacyVerificationEndpoints as VerificationConfigFetcher
import app.payments.StatementRequestBody
import auth3.BearerTokenProvider
import auth3.MsalTokenRefresher
import identity.idin.IdinRepository
import javax.inject.Inject
import profile.usecase.GetProfile
import profile.usecase.ProfileSubmitUseCase
import profile.usecase.RefreshProfileUseCase

/**
 * Every step returns the first failure it meets, and later steps are not run.
 */
class ProfileSubmitter @Inject constructor(
    private val repository: IdinRepository,
    private val getProfile: GetProfile,
    private val updateProfile: ProfileSubmitUseCase,
    private val getMsalToken: MsalTokenRefresher,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider,
    private val resetProfileCache: RefreshProfileUseCase,
    private val getUseLegacyVerificationEndpoints: VerificationConfigFetcher
) {

    /**
     * Submits the statement number for the current profile to the verification endpoint.
     * If the submission succeeds, the profile is marked as verified and updated, and the
     * profile cache is reset once that update succeeds.
     *
     * @param statementNumber The statement number to verify the profile against
     * @return the result of the submission
     */
    suspend fun submitProfile(statementNumber: String): Result<Unit> {
        // Step 1: Get the profile
        val submittedProfileResult = getProfile.fetchProfile(false)
        // A failed profile fetch returns before the config or any token is requested.
        val profile = submittedProfileResult.getOrElse { return Result.failure(it) }

        // Step 2: Check whether the legacy verification endpoints are to be used
        val useLegacyEndpointsResult = getUseLegacyVerificationEndpoints()
        // If the flag cannot be fetched, nothing is submitted, and there is no fallback to either
        // endpoint.
        val useLegacyVerificationEndpoints = useLegacyEndpointsResult.getOrElse { return Result.failure(it) }

        // Step 3: Submit to the endpoint chosen by the flag
        val profileSubmitResult = if (useLegacyVerificationEndpoints) {
            // Use legacy endpoint with MSAL token
            val msalTokenResult = getMsalToken.refreshMsalToken()
            // A token failure returns before any request is sent.
            val msalToken = msalTokenResult.getOrElse { return Result.failure(it) }
            // Both branches build the same request body. Only the token and the repository call
            // differ.
            val request = StatementRequestBody(
                contactId = profile.contactId,
                statementText = statementNumber
            )
            repository.fetchStatementLegacy(msalToken, request).map { }
        } else {
            // Use new endpoint with Bearer token
            val bearerTokenResult = getMsalTokenWithBearerPrefix.getBearerToken()
            val bearerToken = bearerTokenResult.getOrElse { return Result.failure(it) }
            val request = StatementRequestBody(
                contactId = profile.contactId,
                statementText = statementNumber
            )
            repository.fetchStatement(bearerToken, request).map { }
        }

        // On a failed submission the profile is neither updated nor marked verified, and the cache
        // is left as is.
        if (profileSubmitResult.isFailure) {
            return profileSubmitResult
        }

        // Step 4: Mark the profile as verified and store it
        val verifiedProfile = profile.copy(isVerificationCaseCreated = true)
        val updateResult = updateProfile.execute(verifiedProfile)

        // A failed update does not fail the submission; the cache is only reset after a successful update
        if (updateResult.isSuccess) {
            resetProfileCache.refreshProfile()
        }

        return profileSubmitResult
    }

}
