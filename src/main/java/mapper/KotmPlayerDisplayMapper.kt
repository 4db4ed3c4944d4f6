/*
 * Turns each drararex Player into a PlayerDisplay, one for one and in order; the player's id fills
 * both identifier and id, and its number both caption and number.
 */
package mapper

import app.drararex.Player
import display.PlayerDisplay
import javax.inject.Inject

class KotmPlayerDisplayMapper @Inject constructor() {

    fun map(players: List<Player>): List<PlayerDisplay> = players.map {
        PlayerDisplay(
            identifier = it.id,
            id = it.id,
            name = it.name,
            caption = it.number,
            number = it.number,
            imageUrl = it.imageUrl,
        )
    }
}
