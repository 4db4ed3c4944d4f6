package app.ajax.mapper

import app.ajax2.AppSettings
import com.valraro.ajax.data.settings.model.SettingsEntity

class SettingsMapper {

    /**
     * An exception thrown while building AppSettings comes back as a failed Result instead of
     * reaching the caller.
     */
    fun toMatchdaySettings(settingsEntity: SettingsEntity) = runCatching {
        with(settingsEntity) {
            // Missing boolean flags become false. Other fields pass through unchanged, null
            // included.
            AppSettings(
                matchdayAway = matchdayAway ?: false,
                matchdayHome = matchdayHome ?: false,
                matchdayStartActivationTime = matchdayStartActivationTime,
                matchdayEndActivationTime = matchdayEndActivationTime,
                matchdayKotm = matchdayKotm ?: false,
                matchdayRadio = matchdayRadio ?: false,
                matchdayTicket = matchdayTicket ?: false,
                matchdayRadiostream = matchdayRadiostream,
                matchdayRadiostreamType = matchdayRadiostreamType,
                raldalixFeedEnabled = raldalixFeedEnabled ?: false,
                raldalixFeedApiUrl = raldalixFeedApiUrl,
                raldalixFeedAmount = raldalixFeedAmount,
                raldalixFeedPosition = raldalixFeedPosition,
            )
        }
    }
}
