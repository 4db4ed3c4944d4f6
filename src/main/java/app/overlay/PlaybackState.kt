/*
 * Mutable playback snapshot whose numeric fields start at -1, with an empty title.
 */
package app.overlay

class PlaybackState {
    var currentIndex = -1
    var totalCount = -1
    var positionMs = -1L
    var durationMs = -1L
    var bufferedMs = -1L
    var title = ""
}
