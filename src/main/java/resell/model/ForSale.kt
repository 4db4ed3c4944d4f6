/*
 * A resell ticket state that holds only display text and is compared by value on that text.
 */
package resell.model

class ForSale(override val priceHumanReadable: String) : ResellTicketState(priceHumanReadable) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForSale) return false

        if (priceHumanReadable != other.priceHumanReadable) return false

        return true
    }

    /**
     * Hashes only the text, matching equals, which compares only that field.
     */
    override fun hashCode(): Int {
        return priceHumanReadable.hashCode()
    }

    override fun toString(): String {
        return "ForSale(priceHumanReadable=$priceHumanReadable)"
    }
}
