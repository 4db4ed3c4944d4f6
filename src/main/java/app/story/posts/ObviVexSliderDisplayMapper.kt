package app.story.posts

import app.story3.ObviVexSliderDisplay

class ObviVexSliderDisplayMapper {
    /**
     * Moving to another part always restarts that part's progress at 0f.
     */
    fun withSelectedIndex(display: ObviVexSliderDisplay, newCurrentIndex: Int) =
        display.copy(currentPart = newCurrentIndex, currentPartProgress = 0f)

    /**
     * The offset is stored as progress unchanged, with no clamping.
     */
    fun withScrollOffset(display: ObviVexSliderDisplay, offset: Float) =
        display.copy(currentPartProgress = offset)

    fun createDisplay(parts: Int, currentPart: Int) =
        ObviVexSliderDisplay(
            parts = parts,
            currentPart = currentPart,
            currentPartProgress = 0f,
        )

}
