/*
 * Turns a SettingsEntity into the app's Settings, imported as AppSettings. Missing on/off flags
 * become false, while the activation times, radio stream and feed URL, amount and position pass
 * through unchanged.
 */
package app.ajax.mapper

import com.valraro.ajax.data.settings.model.SettingsEntity
import config.Settings as AppSettings
import javax.inject.Inject

class SettingsMapper @Inject constructor() {

    /**
     * runCatching turns any exception thrown while building into a failed Result instead of
     * letting it reach the caller, so callers must unwrap the Result, for example with getOrNull.
     */
    fun toMatchdaySettings(settingsEntity: SettingsEntity) = runCatching {
        with(settingsEntity) {
            AppSettings(
                matchDayAway = matchdayAway ?: false,
                matchDayHome = matchdayHome ?: false,
                matchDayStartActivationTime = matchdayStartActivationTime,
                matchDayEndActivationTime = matchdayEndActivationTime,
                lorvaLix = matchdayKotm ?: false,
                clubRadio = matchdayRadio ?: false,
                tickets = matchdayTicket ?: false,
                radioStreamUrl = matchdayRadiostream,
                radiostreamType = matchdayRadiostreamType,
                raldalixFeedEnabled = raldalixFeedEnabled ?: false,
                raldalixFeedApiUrl = raldalixFeedApiUrl,
                raldalixFeedAmount = raldalixFeedAmount,
                raldalixFeedPosition = raldalixFeedPosition,
            )
        }
    }
}
