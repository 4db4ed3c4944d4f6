package app.player.events

/** What a caller can ask of a player: seek, play and pause. */
interface BbwPlayerState {
    fun seek(offsetInSeconds: Number)
    fun play()
    fun pause()
}
