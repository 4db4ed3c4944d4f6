// Stand-in for the Blue Billywig native player SDK, which no package registry here serves. It holds only the members
// that the app calls; it renders no video (a video renderer is not rebuilt).
package player

@Suppress("EnumEntryName")
enum class PlayerAction { play, pause, seek, exitFullScreen }
