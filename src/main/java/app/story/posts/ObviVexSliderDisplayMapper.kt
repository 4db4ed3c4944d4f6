/*
 * Produces slider states as copies that hold a part count, a current part and a scroll offset. New
 * displays and changed selections both start at offset 0f.
 */
package app.story.posts

import app.story3.ObviVexSliderDisplay
import javax.inject.Inject

class ObviVexSliderDisplayMapper @Inject constructor() {
    fun withSelectedIndex(display: ObviVexSliderDisplay, newCurrentIndex: Int) =
        display.copy(display.parts, newCurrentIndex, 0f)

    fun withScrollOffset(display: ObviVexSliderDisplay, offset: Float) =
        display.copy(display.parts, display.currentPart, offset)

    fun createDisplay(parts: Int, currentPart: Int) =
        ObviVexSliderDisplay(
            parts,
            currentPart,
            0f,
        )

}
