/*
 * Sealed base for resell ticket states; its display text defaults to null.
 */
package resell.model

sealed class ResellTicketState(open val priceHumanReadable: String? = null)
