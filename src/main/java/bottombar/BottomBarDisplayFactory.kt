/*
 * Creates the main bottom bar with four tabs whose labels come from Android string resources, and
 * moves the selection by copying each tab with a new isSelected flag. The list order set in
 * createDefault is what applySelection's index refers to.
 */
package bottombar

import android.content.res.Resources
import app.navigation.MainBottomBarDisplay
import app.navigation3.IconResources
import app.navigation3.StringIds
import javax.inject.Inject

/**
 * With the four tabs from createDefault, an applySelection index outside 0 to 3, such as -1 or 4,
 * matches no tab and leaves all four unselected; index 1 selects Fixtures and clears Home.
 */
class BottomBarDisplayFactory @Inject constructor(
    private val resources: Resources,
) {
    // Marks only the tab at selectedIndex as selected.
    fun applySelection(current: MainBottomBarDisplay, selectedIndex: Int): MainBottomBarDisplay =
        current.copy(
            tabs = current.tabs.mapIndexed { index, tab ->
                when (tab) {
                    is MainBottomBarDisplay.HomeTab -> tab.copy(isSelected = index == selectedIndex)
                    is MainBottomBarDisplay.FixturesTab -> tab.copy(isSelected = index == selectedIndex)
                    is MainBottomBarDisplay.EvbeVelTab -> tab.copy(isSelected = index == selectedIndex)
                    is MainBottomBarDisplay.TicketsTab -> tab.copy(isSelected = index == selectedIndex)
                }
            },
        )

    /**
     * Tab order is Home, Fixtures, Tickets, EvbeVel. applySelection indexes into this order, so
     * index 2 selects Tickets and index 3 selects EvbeVel.
     */
    fun createDefault(): MainBottomBarDisplay {
        // Labels are resolved here, once, so the display keeps plain strings that only change if
        // createDefault is called again. Home starts selected, the same result as applySelection
        // with index 0.
        val tabs: List<MainBottomBarDisplay.BottomBarTab> =
            listOf(
                MainBottomBarDisplay.HomeTab(
                    icon = IconResources.home,
                    label = resources.getString(StringIds.home),
                    isSelected = true,
                ),
                MainBottomBarDisplay.FixturesTab(
                    icon = IconResources.fixtures,
                    label = resources.getString(StringIds.fixtures),
                    isSelected = false,
                ),
                MainBottomBarDisplay.TicketsTab(
                    icon = IconResources.tickets,
                    label = resources.getString(StringIds.tickets),
                    isSelected = false,
                ),
                MainBottomBarDisplay.EvbeVelTab(
                    icon = IconResources.evbeVel,
                    label = resources.getString(StringIds.evbeVel),
                    isSelected = false,
                ),
            )
        return MainBottomBarDisplay(tabs = tabs)
    }
}
