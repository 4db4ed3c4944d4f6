/*
 * Builds the cookie banner settings display: each visible text comes from the injected
 * LanguageUseCase by a fixed key, and the caller's four callbacks are bundled in as given. The
 * checkbox states come from the saved prefs. The factory keeps no state, so every call returns a
 * new display built from fresh lookups.
 */
package app.cookies

import app.cookie.banner.CookieBannerSettingsDisplay
import app.cookie.model.CookiePrefs
import app.source.LanguageUseCase
import javax.inject.Inject

class CookieSettingsFactory @Inject constructor(
    private val getStringForKey: LanguageUseCase
) {
    /**
     * Does eleven getString lookups on every call, with no caching, so a change in the strings
     * shows up the next time this is called.
     */
    fun createSettings(
        prefs: CookiePrefs?,
        onCheckboxCheckedChanged: (CookieBannerSettingsDisplay.CookieType, Boolean) -> Unit,
        onAcceptAllButtonClick: () -> Unit,
        onRejectAllButtonClick: () -> Unit,
        onSavePrefsButtonClick: () -> Unit,
    ): CookieBannerSettingsDisplay {
        val settingsTitle = getStringForKey.getString("cookie_banner_settings_title")
        val settingsDescription = getStringForKey.getString("cookie_banner_settings_description")

        // When prefs is null, the box starts checked (true). Otherwise the saved analytics value
        // is used as it is, so a saved false shows the box unchecked.
        val analyticsCheckbox = CookieBannerSettingsDisplay.CookieCheckBox(
            CookieBannerSettingsDisplay.CookieType.ANALYTICS,
            getStringForKey.getString("cookie_banner_settings_option_analytics_title"),
            getStringForKey.getString("cookie_banner_settings_option_analytics_description"),
            prefs?.analytics ?: true
        )

        // Follows the same default as analytics: when there are no prefs, marketing starts
        // checked.
        val marketingCheckBox = CookieBannerSettingsDisplay.CookieCheckBox(
            CookieBannerSettingsDisplay.CookieType.MARKETING,
            getStringForKey.getString("cookie_banner_settings_option_marketing_title"),
            getStringForKey.getString("cookie_banner_settings_option_marketing_description"),
            prefs?.marketing ?: true
        )

        val acceptAllButtonText = getStringForKey.getString("cookie_banner_settings_button_accept_all")
        val rejectAllButtonText = getStringForKey.getString("cookie_banner_settings_button_reject_all")
        val savePrefsButtonText = getStringForKey.getString("cookie_banner_settings_button_save")
        val explButtonText = getStringForKey.getString("cookie_banner_settings_button_explanation")
        // The explanation button's target comes from the same string lookup as the visible texts,
        // not from a constant.
        val explButtonTarget = getStringForKey.getString("cookie_banner_button_explanation_url")

        // The arguments are positional, so their order must match the display's constructor.
        // Swapping two String texts would still compile.
        return CookieBannerSettingsDisplay(
            settingsTitle,
            settingsDescription,
            analyticsCheckbox,
            marketingCheckBox,
            acceptAllButtonText,
            rejectAllButtonText,
            savePrefsButtonText,
            explButtonText,
            explButtonTarget,
            onCheckboxCheckedChanged,
            onAcceptAllButtonClick,
            onRejectAllButtonClick,
            onSavePrefsButtonClick
        )
    }
}
