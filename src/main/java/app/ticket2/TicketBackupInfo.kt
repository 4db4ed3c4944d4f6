/*
 * Flag for showing backup info, plus its required title and button label.
 */
package app.ticket2

data class TicketBackupInfo(
	val showInfo: Boolean,
	val title: String,
	val buttonText: String
)
