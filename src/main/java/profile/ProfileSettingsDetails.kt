/*
 * Settings data: selected and available languages, notification state, and nullable app version
 * name and code.
 */
package profile

import language.Language

data class ProfileSettingsDetails(
    val selectedLanguageType: Language,
    val languageTypes: List<Language>,
    val isNotificationsEnabled: Boolean,
    val appVersionName: String?,
    val appVersionCode: Long?
)
