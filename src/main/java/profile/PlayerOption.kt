/*
 * Describes a player option by id, carrying ajaxName and the integer ajaxOrder alongside.
 */
package profile

data class PlayerOption(val id: String, val ajaxName: String, val ajaxOrder: Int)
