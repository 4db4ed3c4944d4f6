/*
 * Tracks checked flags for a checkbox group in item order and keeps a running list of selected
 * items. updateItem enforces the group rules: single choice when selectAll is set, and "none of
 * the above" items that exclude everything else.
 */
package ui.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import app.ui.field.FieldDisplay.CheckboxItemDisplay

class CheckBoxGroupState(
    private val items: List<CheckboxItemDisplay>,
    private val selectAll: Boolean
) {
    // Pairs of item index and checked state
    val checkStates = mutableStateListOf(
        *items.mapIndexed { i, item ->
            Pair(i, item.isSelected)
        }.toTypedArray()
    )
    /**
     * Seeded from isSelected; after that, items are appended in the order they are checked.
     */
    private val selectedItems = items.filter { it.isSelected }.toMutableList()

    fun updateItem(
        index: Int,
        checked: Boolean,
        item: CheckboxItemDisplay
    ): List<CheckboxItemDisplay> {
        if (checked) {
            // With selectAll, checking any box first clears every flag and the selection, so at
            // most one item stays checked.
            if (selectAll) {
                checkStates.indices.forEach { i ->
                    checkStates[i] = checkStates[i].copy(second = false)
                }
                selectedItems.clear()
            }

            // Checking a "none of the above" item clears all the others first.
            if (item.isNoneOfTheAbove) {
                checkStates.indices.forEach { i ->
                    checkStates[i] = checkStates[i].copy(second = false)
                }
                selectedItems.clear()
            } else {
                // Checking an ordinary item unchecks every "none of the above" item and drops it
                // from the selection.
                val noneItems = items.filter { it.isNoneOfTheAbove }
                noneItems.forEach {
                    val noneIndex = items.indexOf(it)
                    checkStates[noneIndex] = checkStates[noneIndex].copy(second = false)
                    selectedItems.remove(it)
                }
            }
            checkStates[index] = checkStates[index].copy(second = true)
            selectedItems.add(item)
        } else {
            checkStates[index] = checkStates[index].copy(second = false)
            selectedItems.remove(item)
        }
        // Returns the internal list itself, which later updates keep changing.
        return selectedItems
    }
}

@Composable
fun rememberCheckBoxGroupState(
    items: List<CheckboxItemDisplay>,
    selectAll: Boolean
): CheckBoxGroupState {
    // No keys, so the state object is created once per composition slot.
    return remember {
        CheckBoxGroupState(
            items = items,
            selectAll = selectAll
        )
    }
}
