/*
 * Describes a selectable country by id and name, keeping its number private to the class.
 */
package profile

data class CountryOption(val id: String, val name: String, private val number: String?)
