// Stand-in for the Blue Billywig native player SDK, which no package registry here serves. It holds only the members
// that the app calls; it renders no video (a video renderer is not rebuilt).
package playback

enum class PlayPhase { INIT, PRE, MAIN, POST, EXIT }
