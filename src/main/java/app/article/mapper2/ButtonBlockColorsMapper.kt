package app.article.mapper2

import app.content.block.ButtonColor

class ButtonBlockColorsMapper {
    /**
     * Matching is exact and case-sensitive. Null, "red" or any other value falls back to GREY.
     */
    fun mapColor(color: String?): ButtonColor {
        return when(color) {
            "Red" -> ButtonColor.RED
            else -> ButtonColor.GREY
        }
    }
}
