/*
 * Changes the user's language: it stores the language in the data source, fetches the profile,
 * submits a copy with the new preferred language, then adds a user tag for it. A failure in
 * storing, fetching or submitting returns that failure at once, so the later steps never run.
 */
package app.source

import javax.inject.Inject
import app.usecase.AddUserTag
import language.Language
import profile.usecase.GetProfile
import profile.usecase.ProfileSubmitUseCase

class SetUserLanguageUseCase @Inject constructor(
    private val repository: DataSource,
    private val setUserPreferredLanguageNotificare: AddUserTag,
    private val getProfile: GetProfile,
    private val updateProfile: ProfileSubmitUseCase
) {

    suspend fun execute(language: Language): Result<Boolean> {
        val newLanguage = repository.store(language)
        if (newLanguage.isFailure) {
            return newLanguage
        }

        val currentProfile = getProfile.fetchProfile(false).getOrElse {
            return Result.failure(it)
        }

        currentProfile.copy(preferredLanguage = language).also {
            updateProfile.execute(it).onFailure {
                return Result.failure(it)
            }
        }
        setUserPreferredLanguageNotificare.invoke(language)
        // On success the result is the store call's own result.
        return newLanguage
    }
}
