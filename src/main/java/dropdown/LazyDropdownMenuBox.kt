package dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * A composable function that displays a dropdown menu with a lazy-loaded list of items.
 *
 * This function provides a customizable dropdown menu that can be used to select an item from a list.
 * It supports custom input and item fields through the use of composable functions.
 *
 * @param items The list of items to display in the dropdown menu.
 * @param initialIndex The index of the initially selected item in the list.
 * @param inputField A composable function that defines the input field UI.
 * @param itemField A composable function that defines the UI for each item in the dropdown menu.
 * @param onItemSelected A callback function invoked when an item is selected.
 */
@Composable
fun <T> LazyDropdownMenuBox(
    items: List<T>,
    initialIndex: Int,
    inputField: @Composable LazyDropdownMenuBoxScope.(item: T, isDropdownMenuExpanded: Boolean) -> Unit,
    itemField: @Composable LazyItemScope.(item: T) -> Unit,
    onItemSelected: (T) -> Unit
) {
    // State to track whether the dropdown menu is expanded
    var expanded by remember { mutableStateOf(false) }
    // State to track the index of the selected item
    var selectedIndex by remember(items, initialIndex) { mutableStateOf(initialIndex) }
    // FocusRequester to manage focus for the input field
    val focusRequester = remember { FocusRequester() }

    // Get the device's screen width and height
    val configuration = LocalConfiguration.current
    // screenWidthDp and screenHeightDp are whole dp values from the current configuration, so the
    // menu is resized when the configuration changes.
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp
    // For example, a 400 x 800 dp screen gives a menu of 300 x 400 dp.
    val screenSize = DpSize(screenWidth, screenHeight)

    // Scope handed to the input field; its anchor modifier opens the menu on click
    val inputFieldScope = remember {
        // Built once without keys. It still works across recompositions because it captures the
        // remembered expanded state and focusRequester, not plain values.
        object : LazyDropdownMenuBoxScope {
            /**
             * A click only opens the menu. Closing happens through onDismissRequest or an item
             * click.
             */
            override fun Modifier.menuAnchor(): Modifier =
                this.clickable { expanded = true }
                    .focusRequester(focusRequester)
        }
    }

    // Box layout to align the dropdown menu and input field
    Box(contentAlignment = Alignment.TopStart) {

        // The input field is the only place menuAnchor is applied, so an empty list shows no field
        // and the menu can never be opened. selectedIndex must lie in 0 until items.size, or
        // items[selectedIndex] throws.
        if(items.isNotEmpty()) {
            // Input field whose anchor modifier opens the dropdown menu
            inputFieldScope.inputField(
                items[selectedIndex],
                expanded
            )
        }

        // Dropdown menu with the list of items
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            /* Define the dropdown menu's dimensions based on percentages of the screen
            width and height. For example, the width is set to 75% of the device's screen width
            and the height to 50% of the device's screen height.*/
            Box(
                modifier = Modifier
                    .width(screenSize.width * 0.75f)  // Width is 75% of the screen width
                    .height(screenSize.height * 0.5f), // Height is 50% of the screen height
                contentAlignment = Alignment.TopStart
            ) {
                // Lazy-loaded column to display the list of items
                LazyColumn {
                    // One item per element. index is the element's position and is what gets
                    // stored as the selection.
                    items.forEachIndexed { index, data ->
                        // Each item in the dropdown menu
                        item {
                            // On click the menu closes and the index is stored before
                            // onItemSelected runs. The callback receives the item, not its index.
                            DropdownMenuItem(
                                text = {
                                    // Display the item using the provided item field function
                                    itemField(this, data)
                                },
                                onClick = {
                                    // When an item is clicked, update the selected index and invoke the callback
                                    expanded = false
                                    selectedIndex = index
                                    onItemSelected(data)
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
