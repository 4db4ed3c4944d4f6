/*
 * Copies the backup notice's title and button text into a display model with a fixed id. The
 * showInfo check happens in TicketsDisplayMapper.createBackupInfo.
 */
package app.tickets4

import app.ticket2.TicketBackupInfo
import app.tickets.display.TicketBackupInfoDisplay
import javax.inject.Inject

class TicketBackupDisplayMapper @Inject constructor() {
    fun toBackupInfoDisplay(backupInfo: TicketBackupInfo): TicketBackupInfoDisplay {
        return TicketBackupInfoDisplay(
            id = "TicketBackupInfoDisplay",
            title = backupInfo.title,
            buttonText = backupInfo.buttonText,
        )
    }
}
