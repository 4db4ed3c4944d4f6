/*
 * Draws a full-width bottom app bar whose tab row is built entirely from `display.tabs`. Selection
 * state flows in through `display`, and taps flow out through `onTabSelected`, so the highlighted
 * tab changes only when the caller supplies an updated `display`.
 */
package app.ui.bottombar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.navigation.MainBottomBarDisplay
import app.navigation.MainBottomBarDisplay.BottomBarTab
import ui.theme.AppTheme as AjaxTheme

/**
 * Bottom bar with one tab per entry of [display]; a tapped tab is passed to [onTabSelected].
 */
@Composable
fun MainBottomBar(
    modifier: Modifier = Modifier,
    display: MainBottomBarDisplay,
    onTabSelected: (BottomBarTab) -> Unit
) {
    // Zero content padding lets the tab row span the bar's full width.
    BottomAppBar(
        modifier = modifier.fillMaxWidth().shadow(6.dp),
        containerColor = AjaxTheme.colors.surface,
        contentPadding = PaddingValues(0.dp),
    ) {
        // The indicator goes to the first tab flagged as selected, so if several are flagged the
        // earliest wins; for example, tabs [A, B(selected), C] give index 1.
        TabRow(
            selectedTabIndex = display.tabs.indexOf(display.tabs.firstOrNull { it.isSelected }),
            modifier = Modifier.fillMaxWidth(),
            divider = {},
        ) {
            // Tabs appear in list order, and each click hands back the whole tab object, not its
            // index.
            display.tabs.forEach { tab ->
                Tab(
                    selected = tab.isSelected,
                    selectedContentColor = AjaxTheme.colors.primary,
                    unselectedContentColor = AjaxTheme.contentColors.secondary,
                    onClick = { onTabSelected(tab) },
                    icon = {
                        val iconSize = Modifier.size(20.dp)
                        Icon(
                            painter = painterResource(tab.icon),
                            contentDescription = tab.label,
                            modifier = iconSize,
                        )
                    },
                    text = {
                        Text(
                            text = tab.label,
                            style = AjaxTheme.typography.label,
                        )
                    },
                )
            }
        }
    }
}
