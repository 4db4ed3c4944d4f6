/*
 * Throwable whose message is the given QR ticket id, labelled.
 */
package ticket.exception

class QrTicketIdException(qrTicketId: String) :
  Throwable("QrTicketId: $qrTicketId")
