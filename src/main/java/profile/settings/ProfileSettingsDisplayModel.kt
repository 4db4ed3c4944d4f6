/*
 * Data class holding a settings page's texts, URLs, switch states, language dropdown and a Boolean
 * callback.
 */
package profile.settings

import app.ui.field.FieldDisplay

/**
 * The generated equals and hashCode include the onShowCookieBanner lambda, which compares by
 * reference.
 */
data class ProfileSettingsDisplayModel(
  val pageTitle: String,
  val languageOptions: FieldDisplay.DropdownDisplay,
  val notificationHeader: String,
  val notificationSwitchText: String,
  val notificationSwitchChecked: Boolean,
  val goalAlertSwitchText: String,
  val goalAlertSwitchChecked: Boolean,
  val termsText: String,
  val termsUrl: String,
  val privacyStatementText: String,
  val privacyStatementUrl: String,
  val appVersionText: String,
  val cookieButtonText: String,
  val showCookieBanner: Boolean,
  val onShowCookieBanner: (Boolean) -> Unit,
)
