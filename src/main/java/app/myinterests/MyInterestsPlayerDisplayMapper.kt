/*
 * Maps a player option to a dropdown item keyed by the player's id, with the label taken from the
 * option.
 */
package app.myinterests

import javax.inject.Inject
import app.ui.field.FieldDisplay
import profile.PlayerOption

class MyInterestsPlayerDisplayMapper @Inject constructor() {

    /**
     * This id key is what MyInterestsDisplayBuilder matches the favourite selection against.
     */
    fun map(player: PlayerOption): FieldDisplay.DropdownItemDisplay {
        return FieldDisplay.DropdownItemDisplay(key = player.id, value = player.ajaxName)
    }
}
