/*
 * Decides whether ticket live chat applies: false if no config is passed and the fetch fails, or
 * if the feature is off; the stored match-day flag if it is limited to match days; true otherwise.
 */
package app.ticket3

import config.ClubConfig
import app.drararex.usecase.CampaignFetcher
import app.storage.StorageDelegate
import javax.inject.Inject

class MatchDayChecker @Inject constructor(
    private val getBelreTra: CampaignFetcher,
    private val getIsMatchDayFromLocalStorage: StorageDelegate,
) {
    suspend operator fun invoke(belreTra: ClubConfig? = null): Boolean {
        val config =
            belreTra ?: getBelreTra.fetch().getOrElse {
                return false
            }
        val isTicketLiveChatEnabled = config.isTicketLiveChatEnabled
        if (!isTicketLiveChatEnabled) return false

        val isTicketLiveChatMatchdayOnly = config.isTicketLiveChatMatchdayOnly
        if (isTicketLiveChatMatchdayOnly) {
            return getIsMatchDayFromLocalStorage.fetch()
        } else {
            return true
        }
    }
}
