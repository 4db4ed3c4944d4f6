/*
 * Builds the settings screen's display model from the fan's profile settings. Each label and URL
 * is a string looked up by key through LanguageUseCase, the language dropdown lists the offered
 * languages, and the version line comes from SettingsBuildVersionFormatter. The cookie banner flag
 * and its callback pass straight through, and updateCookieBanner later changes only that flag on a
 * model already built.
 */
package mapper

import app.settings.version.SettingsBuildVersionFormatter
import app.source.LanguageUseCase
import app.ui.field.FieldDisplay
import javax.inject.Inject
import language.Language
import profile.ProfileSettingsDetails
import profile.settings.ProfileSettingsDisplayModel

class ProfileSettingsDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val buildVersionFormatter: SettingsBuildVersionFormatter,
) {
    /**
     * The goal-alert subscription and the banner flag come from the caller rather than from
     * details, so they must be known before mapping.
     */
    fun map(
        details: ProfileSettingsDetails,
        showCookieBanner: Boolean,
        isGoalAlertSubscribed: Boolean,
        onShowCookieBanner: (Boolean) -> Unit,
    ): ProfileSettingsDisplayModel {
        // Each language keeps its own key and is labelled with the translated name from labelKey,
        // in the order details lists them.
        val languages = details.languageTypes.map { language ->
            FieldDisplay.DropdownItemDisplay(key = language.key, value = getStringForKey.getString(language.labelKey()))
        }
        // selectedItem is the first option whose key matches the selected language; if that
        // language is not among languageTypes it is null and the dropdown shows no selection.
        return ProfileSettingsDisplayModel(
            pageTitle = getStringForKey.getString("settings_view_title"),
            languageOptions = FieldDisplay.DropdownDisplay(
                items = languages,
                selectedItem = languages.firstOrNull { it.key == details.selectedLanguageType.key },
                isRequired = false,
                isEditable = true,
                headerText = getStringForKey.getString("settings_language_title"),
            ),
            notificationHeader = getStringForKey.getString("settings_notifications_title"),
            notificationSwitchText = getStringForKey.getString("settings_notifications_push"),
            notificationSwitchChecked = details.isNotificationsEnabled,
            goalAlertSwitchText = getStringForKey.getString("settings_notifications_goal_alert"),
            goalAlertSwitchChecked = isGoalAlertSubscribed,
            termsText = getStringForKey.getString("settings_terms_button"),
            termsUrl = getStringForKey.getString("settings_terms_url"),
            privacyStatementText = getStringForKey.getString("settings_privacy_button"),
            privacyStatementUrl = getStringForKey.getString("settings_privacy_url"),
            appVersionText = buildVersionFormatter.format(details.appVersionName, details.appVersionCode),
            cookieButtonText = getStringForKey.getString("settings_cookie_button"),
            showCookieBanner = showCookieBanner,
            onShowCookieBanner = onShowCookieBanner,
        )
    }

    /**
     * Returns a copy with only showCookieBanner changed, so toggling the banner does not need the
     * strings looked up again.
     */
    fun updateCookieBanner(model: ProfileSettingsDisplayModel, isVisible: Boolean): ProfileSettingsDisplayModel =
        model.copy(showCookieBanner = isVisible)

    /**
     * The when is exhaustive over Language, so adding a language does not compile until it gets a
     * label key here.
     */
    private fun Language.labelKey() = when (this) {
        Language.DUTCH -> "settings_language_dutch"
        Language.ENGLISH -> "settings_language_english"
    }
}
