/*
 * A resell ticket state that carries a numeric price alongside its display text, compared by value
 * over both fields.
 */
package resell.model

class Applicable(val price: Long, override val priceHumanReadable: String) : ResellTicketState(priceHumanReadable) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Applicable) return false

        if (price != other.price) return false
        if (priceHumanReadable != other.priceHumanReadable) return false

        return true
    }

    /**
     * Combines the price hash with the text hash using multiplier 31, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = price.hashCode()
        result = 31 * result + priceHumanReadable.hashCode()
        return result
    }

    override fun toString(): String {
        return "Applicable(price=$price, priceHumanReadable=$priceHumanReadable)"
    }
}
