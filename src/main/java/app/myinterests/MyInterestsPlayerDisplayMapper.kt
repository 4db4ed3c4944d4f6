package app.myinterests

import app.ui.field.FieldDisplay
import profile.PlayerOption

class MyInterestsPlayerDisplayMapper {

    /**
     * The key is the player id, which the builder compares directly with the selected value.
     */
    fun map(player: PlayerOption): FieldDisplay.DropdownItemDisplay {
        return FieldDisplay.DropdownItemDisplay(key = player.id, value = player.name)
    }
}
