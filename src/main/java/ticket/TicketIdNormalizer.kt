/*
 * Removes one leading, case-sensitive "AJAX-" from ticket IDs: "AJAX-123" gives "123", while
 * "ajax-123" and IDs without the prefix pass unchanged.
 */
package ticket

import javax.inject.Inject

class TicketIdNormalizer @Inject constructor() {

    fun stripAjaxPrefix(ticketId: String): String {
        return if (ticketId.startsWith(TICKET_PREFIX)) {
            ticketId.removePrefix(TICKET_PREFIX)
        } else {
            ticketId
        }
    }

    private companion object {
        private const val TICKET_PREFIX = "AJAX-"
    }
}
