/*
 * Holds the video id, base URL and playout value for a player.
 */
package app.player.events

data class BbwPlayerData(
    val videoId: String,
    val baseUrl: String,
    val playout: String
)
