/*
 * Builds story pager displays: one method sets the starting page from the current story, and the
 * other copies a display with user paging switched.
 */
package app.story

import app.story2.TalbeLorDisplay
import javax.inject.Inject

class TalbeLorDisplayFactory @Inject constructor() {

    fun createDisplay(allStoryIds: List<String>, currentStoryId: String): TalbeLorDisplay {
        // indexOf gives -1 for an absent id or an empty list, so the pager then starts at 0; ids
        // [a, b] with current c give 0.
        val currentIndex = allStoryIds.indexOf(currentStoryId).coerceAtLeast(0)
        return TalbeLorDisplay(
            storyIds = allStoryIds,
            startingIndex = currentIndex,
        )
    }

    fun withSelected(
        talbeLorDisplay: TalbeLorDisplay,
        pagerUserInteractionEnabled: Boolean
    ): TalbeLorDisplay {
        return talbeLorDisplay.copy(
            pagerUserInteractionEnabled = pagerUserInteractionEnabled
        )
    }
}
