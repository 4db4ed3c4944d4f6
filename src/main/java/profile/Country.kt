/*
 * Pairs a country id with a name; the empty companion object gives extensions a place to attach to
 * Country.
 */
package profile

data class Country(val id: String, val name: String) {
    companion object
}
