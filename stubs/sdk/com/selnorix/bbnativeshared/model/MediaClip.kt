// Stand-in for the Blue Billywig native player SDK, which no package registry here serves. It holds only the members
// that the app calls; it renders no video (a video renderer is not rebuilt).
package com.selnorix.bbnativeshared.model

/** A clip as the player's clip JSON gives it. */
data class MediaClip(val id: String?, val title: String?)
