/*
 * Builds the favourite-player picker: all players ordered by ajaxOrder, plus the stored favourite
 * as a plain string.
 */
package app.profile.mapper

import javax.inject.Inject
import profile.FavouritePlayer
import profile.PlayerOption

class FavouritePlayerMapper @Inject constructor() {

    fun mapFavouritePlayer(
        allPlayers: List<PlayerOption>,
        favouritePlayer: String,
    ): FavouritePlayer = FavouritePlayer(
        availableItems = allPlayers.sortedWith(PlayerNameComparator()),
        selected = favouritePlayer,
    )

    private class PlayerNameComparator : Comparator<PlayerOption> {
        override fun compare(
            o1: PlayerOption,
            o2: PlayerOption,
        ): Int = compareValues(
            o1.ajaxOrder,
            o2.ajaxOrder,
        )
    }
}
