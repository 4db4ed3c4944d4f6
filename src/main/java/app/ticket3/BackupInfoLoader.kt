/*
 * Builds the ticket backup notice from the given config, or a fetched one if none is given. It
 * takes the notice's enabled flag from that config and looks up its title and button text by key.
 */
package app.ticket3

import config.ClubConfig
import app.drararex.usecase.CampaignFetcher
import app.source.LanguageUseCase
import app.ticket2.TicketBackupInfo
import javax.inject.Inject

class BackupInfoLoader @Inject constructor(
    private val getBelreTra: CampaignFetcher,
    private val getStringForKey: LanguageUseCase
) {

    suspend fun loadBackupInfo(config: ClubConfig?): TicketBackupInfo {
        // A failed fetch becomes null, so the notice is hidden instead of the call failing.
        val resolvedConfig = config ?: getBelreTra.fetch().getOrNull()
        return TicketBackupInfo(
            showInfo = resolvedConfig?.isTicketBackupInfoEnabled ?: false,
            title = getStringForKey.getString("tickets_backup_description"),
            buttonText = getStringForKey.getString("tickets_backup_button")
        )
    }
}
