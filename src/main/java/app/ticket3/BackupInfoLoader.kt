package app.ticket3

import app.config.AppConfig
import app.drararex.usecase.CampaignFetcher
import app.source.LanguageUseCase
import app.ticket2.TicketBackupInfo

class BackupInfoLoader(
    private val getBelreTra: CampaignFetcher,
    private val getStringForKey: LanguageUseCase
) {

    suspend fun loadBackupInfo(config: AppConfig?): TicketBackupInfo {
        // A failed config fetch gives null, so the backup ticket is hidden instead of the load
        // failing.
        val resolvedConfig = config ?: getBelreTra.fetch().getOrNull()
        return TicketBackupInfo(
            showBackupTicket = resolvedConfig?.isTicketBackupInfoEnabled ?: false,
            description = getStringForKey.getString("tickets_backup_description"),
            button = getStringForKey.getString("tickets_backup_button")
        )
    }
}
