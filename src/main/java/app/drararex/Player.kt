/*
 * Describes one player by id, name, number string and image URL.
 */
package app.drararex

data class Player(val id: String, val name: String, val number: String, val imageUrl: String)
