/*
 * Shows a dropdown field in two forms. DropdownBox keeps its own expanded flag and selected index
 * in remembered state and shows the selected item's text in a DropDownInputField. On a menu click
 * it collapses the menu, stores the index and then reports the item. LazyDropdownBox instead
 * passes the items, a starting index and the field and item composables to LazyDropdownMenuBox,
 * and only forwards its selection callback.
 */
package dropdown

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import ui.theme.AppTheme
import app.ui.field.DropDownInputField
import app.ui.field.FieldDisplay
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box

@Composable
fun DropdownBox(
    modifier: Modifier = Modifier,
    display: FieldDisplay.DropdownDisplay,
    color: Color = AppTheme.customColorPalette.fieldBackground,
    shape: Shape = AppTheme.shapes.fieldShape,
    onItemSelected: (FieldDisplay.DropdownItemDisplay) -> Unit,
) {
    // The initial index is computed only on first composition, so a later change in
    // display.selectedItem does not move selectedIndex while this call stays in composition.
    val expanded = remember { mutableStateOf(false) }
    val selectedIndex = remember { mutableIntStateOf(display.indexOfSelected()) }

    // The caller's modifier goes on the input field, not on this Box, so the background and click
    // area cover only the field.
    Box(Modifier) {
        // Non-editable fields get no click handler, so nothing sets expanded to true and the menu
        // stays closed.
        val clickableModifier = if (display.isEditable) Modifier.clickable { expanded.toggle() } else Modifier
        // The text comes from the stored index, not display.selectedItem, so the field shows the
        // last clicked item before the caller updates display.
        DropDownInputField(
            modifier = modifier
                .background(color = color, shape = shape)
                .then(clickableModifier),
            text = display.items[selectedIndex.get()].value,
            isRequired = display.isRequired,
            isEditable = display.isEditable,
            trailingIcon = { expanded.ExpandIcon() },
        )

        DropdownMenu(
            expanded = expanded.isExpanded(),
            onDismissRequest = expanded::collapse,
            content = {
                display.DropdownMenuContent(
                    onItemSelected = onItemSelected,
                    expanded = expanded,
                    selectedIndex = selectedIndex,
                )
            }
        )
    }
}

private fun notifySelected(onItemSelected: (FieldDisplay.DropdownItemDisplay) -> Unit, item: FieldDisplay.DropdownItemDisplay) {
    onItemSelected(item)
}

// Position of the item whose key matches the selected item's key, or 0 when there is none.
private fun FieldDisplay.DropdownDisplay.indexOfSelected(): Int {
    // With no selected item the compared key is null, so only an item with a null key could match.
    // Example: keys a, b, c and selected key b gives 1, while key d gives 0.
    val selectedItem = items.firstOrNull { it.key == this.selectedItem?.key }
    return if (selectedItem == null) 0 else items.indexOf(selectedItem)
}

private fun MutableState<Boolean>.toggle() {
    set(isExpanded().not())
}

private fun MutableState<Boolean>.collapse() {
    set(false)
}

private fun MutableState<Boolean>.isExpanded(): Boolean {
    return this.value
}

private fun MutableState<Boolean>.set(expanded: Boolean) {
    this.value = expanded
}

private fun MutableIntState.set(index: Int) {
    this.intValue = index
}

private fun MutableIntState.get() = this.intValue

@Composable
private fun MutableState<Boolean>.ExpandIcon() {
    // Reading the state here makes the icon recompose when the menu opens or closes.
    isExpanded().ExpandIconContent()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Boolean.ExpandIconContent() {
    ExposedDropdownMenuDefaults.TrailingIcon(this)
}

@Composable
private fun FieldDisplay.DropdownDisplay.DropdownMenuContent(
    onItemSelected: (FieldDisplay.DropdownItemDisplay) -> Unit,
    expanded: MutableState<Boolean>,
    selectedIndex: MutableIntState,
) {
    // The captured index is what onMenuItemClick stores, so it means a position in items as they
    // were at composition.
    items.forEachIndexed { index, item ->
        DropdownMenuItem(
            text = { item.MenuItemText() },
            onClick = { onMenuItemClick(index, onItemSelected, item, expanded, selectedIndex) },
        )
    }
}

@Composable
private fun FieldDisplay.DropdownItemDisplay.MenuItemText() {
    Text(value)
}

private fun onMenuItemClick(
    index: Int,
    onItemSelected: (FieldDisplay.DropdownItemDisplay) -> Unit,
    item: FieldDisplay.DropdownItemDisplay,
    expanded: MutableState<Boolean>,
    selectedIndex: MutableIntState,
) {
    // Collapse, then store the index so the field shows the new text, and only then call the
    // caller's callback.
    expanded.collapse()
    selectedIndex.set(index)
    notifySelected(onItemSelected, item)
}

@Composable
fun LazyDropdownBox(
    display: FieldDisplay.DropdownDisplay,
    color: Color = AppTheme.customColorPalette.fieldBackground,
    shape: Shape = AppTheme.shapes.fieldShape,
    onItemSelected: (FieldDisplay.DropdownItemDisplay) -> Unit,
) {
    // This is recomputed on every composition and passed as initialIndex.
    val selectedIndex = display.indexOfSelected()

    LazyDropdownMenuBox(
        items = display.items,
        initialIndex = selectedIndex,
        inputField = { item, expanded -> display.LazyDropdownMenuContent(color, shape, this, item, expanded) },
        itemField = DropdownBoxSingletons.itemComposable,
        onItemSelected = { item -> notifySelected(onItemSelected, item) }
    )
}

@Composable
private fun FieldDisplay.DropdownDisplay.LazyDropdownMenuContent(
    color: Color,
    shape: Shape,
    scope: LazyDropdownMenuBoxScope,
    selectedItem: FieldDisplay.DropdownItemDisplay,
    expanded: Boolean,
) {
    // Only editable fields get menuAnchor. The trailing icon below follows the expanded flag that
    // LazyDropdownMenuBox supplies.
    val clickableModifier = if (isEditable) with(scope) { Modifier.menuAnchor() } else Modifier
    DropDownInputField(
        modifier = clickableModifier
            .background(color = color, shape = shape),
        text = selectedItem.value,
        isRequired = isRequired,
        isEditable = isEditable,
        trailingIcon = { expanded.ExpandIconContent() }
    )
}
