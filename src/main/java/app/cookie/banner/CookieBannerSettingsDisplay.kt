/*
 * Holds the texts, two cookie checkboxes, explanation link and click callbacks that a cookie
 * settings banner renders from; its fields are read-only, so user choices leave only through the
 * callbacks.
 */
package app.cookie.banner

data class CookieBannerSettingsDisplay(
    val title: String,
    val description: String,
    val analyticsCheckBox: CookieCheckBox,
    val marketingCheckBox: CookieCheckBox,
    val acceptAllButtonText: String,
    val rejectAllButtonText: String,
    val savePrefsButtonText: String,
    val explanationLinkText: String,
    val explanationLinkUrl: String,
    val onCheckboxCheckChanged: (CookieType, Boolean) -> Unit,
    val onAcceptAllButtonClick: () -> Unit,
    val onRejectAllButtonClick: () -> Unit,
    val onSavePrefsButtonClick: () -> Unit,
) {
    /**
     * isChecked is only a snapshot; toggles are reported through onCheckboxCheckChanged.
     */
    data class CookieCheckBox(
        val type: CookieType,
        val statement: String,
        val description: String,
        val isChecked: Boolean,
    )

    enum class CookieType { MARKETING, ANALYTICS }
}
