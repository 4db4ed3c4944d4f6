/*
 * Builds the bank redirect URL for an iDIN verification and picks the current or legacy repository
 * by a configuration flag. The contact id is resolved first, then the flag is read. The current
 * path sends the language key and return URL. The legacy path sends a freshly refreshed MSAL id
 * token instead. Any failed lookup ends the call early with that same failure.
 */
package app.profile7

import auth3.MsalTokenRefresher
import config.GetUseLegacyVerificationEndpoints
import legacy.IdinRepository2
import profile.usecase.GetProfile
import javax.inject.Inject
import profile.usecase.SettingsProvider
import identity.idin.IdinRepository

class IdinRedirectService @Inject constructor(
    private val repository: IdinRepository,
    private val legacyRepository: IdinRepository2,
    private val getLanguagePreference: SettingsProvider,
    private val getUseLegacyVerificationEndpoints: GetUseLegacyVerificationEndpoints,
    private val getProfile: GetProfile,
    private val getMsalToken: MsalTokenRefresher
) {
    suspend fun fetchRedirectUrl(
        contactId: String?,
        bankId: String,
        returnUrl: String = "https://www.club.example/idin",
    ): Result<String> {
        // Without a given contact id, the one from the user's profile is used
        val targetContactId = contactId.takeIf { it != null }
            ?: getProfile.fetchProfile().getOrElse { return Result.failure(it) }.contactId

        // The flag is read only after the contact id is resolved, so a profile failure returns
        // before configuration is consulted.
        val useLegacy = getUseLegacyVerificationEndpoints().getOrElse { return Result.failure(it) }
        if (!useLegacy) {
            return repository.createTransaction(
                targetContactId,
                bankId,
                getLanguagePreference.getSettings().key,
                returnUrl,
            )
        }
        // The token is refreshed only on the legacy path, because the current path does not need
        // it.
        val idToken = getMsalToken.refreshMsalToken().getOrElse { return Result.failure(it) }
        return legacyRepository.getLegacyRedirectUrl(targetContactId, bankId, idToken)
    }
}
