package profile

/**
 * Nothing here checks that selected matches an id in availableItems.
 */
data class FavouritePlayer(val availableItems: List<PlayerOption>, val selected: String)
