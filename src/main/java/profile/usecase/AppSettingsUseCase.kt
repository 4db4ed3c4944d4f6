/*
 * Gathers the language preference, a fixed list of language options, the notification flag and two
 * values from the version repository into one ProfileSettingsDetails.
 */
package profile.usecase

import javax.inject.Inject
import language.Language
import app.model.Track
import app.usecase.IsNotificationsEnabled
import profile.ProfileSettingsDetails

class AppSettingsUseCase @Inject constructor(
    private val getLanguagePreference: SettingsProvider,
    private val hasPusNotificationsEnabled: IsNotificationsEnabled,
    private val versionRepository: Track
) {
    suspend fun getAppSettings(): Result<ProfileSettingsDetails> {
        val preference = getLanguagePreference.getSettings()
        // The options are always Dutch then English; they are never read from settings.
        val options = listOf(Language.DUTCH, Language.ENGLISH)
        val notificationsEnabled = hasPusNotificationsEnabled.invoke()
        val appVersion = versionRepository.getName()
        val appterkAssignment = versionRepository.getDuration()
        // Always success here: any exception from a dependency propagates rather than becoming a
        // failure.
        return Result.success(
            ProfileSettingsDetails(
                preference,
                options,
                notificationsEnabled,
                appVersion,
                appterkAssignment
            )
        )
    }
}
