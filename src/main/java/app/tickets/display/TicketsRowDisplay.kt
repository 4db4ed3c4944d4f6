/*
 * Describes one row of ticket content for the UI: row id and title, a page indicator placeholder
 * string, the item list and a loading flag. Items use a sealed hierarchy, so a `when` over
 * ItemDisplay can be exhaustive without an else branch.
 */
package app.tickets.display

data class TicketsRowDisplay(
    val id: String,
    val title: String,
    val rowPageIndicatorPlaceholder: String,
    val itemDisplays: List<ItemDisplay>,
    val isLoading: Boolean,
) {
    /**
     * The base keeps id private, so each subtype passes its id up and exposes it as its own id.
     */
    sealed class ItemDisplay(private val id: String)

        /**
         * Ticketed match card; itemType marks it as a regular or tour entry, and icon and image
         * fields may be null.
         */
        data class MatchEventDisplay(
            val id: String,
            val homeTeam: String,
            val awayTeam: String,
            val ticketCount: String,
            val competition: String,
            val matchDateTime: String,
            val isStatusHolder: Boolean,
            val itemType: ItemType,
            val ticketIcon: Int?,
            val backgroundImageUrl: String?,
            val backgroundFallbackImage: Int?,
        ) : ItemDisplay(id) {
            enum class ItemType {
                REGULAR,
                TOUR
            }
        }

        /**
         * Parking entry carries location text (area, address, postal code) instead of a ticket
         * count.
         */
        data class ParkingMatchEventDisplay(
            val id: String,
            val homeTeam: String,
            val awayTeam: String,
            val areaName: String,
            val address: String,
            val postalCode: String,
            val backgroundImageUrl: String?,
            val backgroundFallbackImage: Int?,
        ) : ItemDisplay(id) {
        }

        /**
         * Unlike MatchEventDisplay, ticketIcon here is non-null, so every resell item needs an
         * icon.
         */
        data class ResellMatchEventDisplay(
            val id: String,
            val homeTeam: String,
            val awayTeam: String,
            val ticketCount: String,
            val ticketIcon: Int,
        ) : ItemDisplay(id) {
        }

        /**
         * Voucher requires a non-null imageUrl.
         */
        data class VoucherDisplay(
            val id: String,
            val title: String,
            val imageUrl: String,
        ) : ItemDisplay(id) {
        }
}
