/*
 * Identifies a video by its id and carries its player macros with it.
 */
package app.articledetail3

import app.player.events.BbwPlayerMacros

data class ArticleDetailVideo(val videoId: String, val bbwPlayerMacros: BbwPlayerMacros)
