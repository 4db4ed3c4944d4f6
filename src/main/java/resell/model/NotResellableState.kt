package resell.model

/**
 * A ticket that cannot be offered for resale; isResaleOpen tells whether its resale is open.
 */
class NotResellableState(val isResaleOpen: Boolean) : ResellTicketState()
