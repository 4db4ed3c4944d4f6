package app.ticket2

/**
 * The state of a ticket's QR code: shown from its activation time on, held back while the fan's verification is
 * required or the fan is blacklisted.
 */
enum class TicketQrState {
    ACTIVE,
    INACTIVE,
    NOT_VERIFIED,
    BLACKLISTED,
}
