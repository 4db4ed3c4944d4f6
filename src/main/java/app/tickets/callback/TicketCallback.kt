package app.tickets.callback

/**
 * What the tickets screen hears of the network: [Primary] when there is none (the offline banner
 * shows), [Secondary] when it is back.
 */
enum class TicketCallback { Primary, Secondary }
