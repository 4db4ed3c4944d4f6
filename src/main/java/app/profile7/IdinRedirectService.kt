package app.profile7

import auth3.MsalTokenRefresher
import config.GetUseLegacyVerificationEndpoints
import legacy.IdinRepository2
import profile.GetProfile
import profile.usecase.SettingsProvider
import repository.IdinRepository

class IdinRedirectService(
    private val repository: IdinRepository,
    private val legacyRepository: IdinRepository2,
    private val getLanguagePreference: SettingsProvider,
    private val getUseLegacyVerificationEndpoints: GetUseLegacyVerificationEndpoints,
    private val getProfile: GetProfile,
    private val getMsalToken: MsalTokenRefresher
) {
    suspend operator fun invoke(
        contactId: String?,
        bankId: String,
        returnUrl: String = "https://www.club.example/idin",
    ): Result<String> {
        // Without a given contact id, the one from the user's profile is used
        val targetContactId = contactId.takeIf { it != null }
            ?: getProfile().getOrElse { return Result.failure(it) }.getContactId()

        // Any failure from the profile lookup or the endpoint flag is returned unchanged, before
        // either repository is called.
        val useLegacy = getUseLegacyVerificationEndpoints().getOrElse { return Result.failure(it) }
        if (!useLegacy) {
            return repository.getRedirectUrl(
                contactId = targetContactId,
                bankId = bankId,
                languageCode = getLanguagePreference.getSettings().key,
                returnUrl = returnUrl,
            )
        }
        // Only the legacy path needs an id token. It is not given the language or returnUrl, so a
        // custom returnUrl has no effect there.
        val idToken = getMsalToken.refreshMsalToken().getOrElse { return Result.failure(it) }
        return legacyRepository.getLegacyRedirectUrl(targetContactId, bankId, idToken)
    }
}
