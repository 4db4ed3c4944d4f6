package profile

/**
 * Nothing here checks that selectedPlayerId matches an id in allPlayers.
 */
data class FavouritePlayer(val allPlayers: List<PlayerOption>, val selectedPlayerId: String)
