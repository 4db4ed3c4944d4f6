/*
 * Maps a colour name to ButtonColor: only the exact, case-sensitive "Red" gives RED, while null,
 * "red" or any other name gives GREY.
 */
package app.article.mapper2

import app.content.block.ButtonColor
import javax.inject.Inject

class ButtonBlockColorsMapper @Inject constructor() {
    fun mapColor(color: String?): ButtonColor {
        return when(color) {
            "Red" -> ButtonColor.RED
            else -> ButtonColor.GREY
        }
    }
}
