/*
 * Holds the selected index of a radio button list as observable Compose state, together with the
 * field whose items that index refers to. updateField sets the field and derives the index from
 * the field's own selection. selectItem maps a tapped item to its position. Until a field is set,
 * every lookup yields -1. Only the index survives saving; the field must be supplied again by
 * calling updateField.
 */
package radiobutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import app.ui.field.FieldDisplay

class RadioButtonFieldState {

    /**
     * Not saved, so it is null after restore. Until updateField runs, selectItem clears the
     * selection to -1.
     */
    private var radioButtonField: FieldDisplay.RadioButtonField? = null

    /**
     * -1 means nothing is selected; it is also what any unknown item resolves to.
     */
    private val selectedIndexState: MutableIntState = mutableIntStateOf(-1)
    val selectedIndex: Int
        get() = selectedIndexState.intValue

    companion object {

        /**
         * Restore builds a fresh state with no field and keeps only the saved index.
         */
        val saver: Saver<RadioButtonFieldState, Map<String, Any>> = Saver(
            save = { buttonState -> mapOf("selectedIndex" to buttonState.selectedIndex) },
            restore = { map ->
                val buttonFieldState = RadioButtonFieldState()
                buttonFieldState.setSelectedIndex(map["selectedIndex"] as Int)
                buttonFieldState
            }
        )
    }

    /**
     * Linear scan by equality that returns the first match, so duplicate items map to the lowest
     * index. For items [A, B, C], item B gives 1. A null item, a null field or no match gives -1.
     */
    private fun indexOfItem(item: FieldDisplay.RadioButtonItemDisplay?): Int {
        radioButtonField?.items?.let { items ->
            items.forEachIndexed { index, buttonItem ->
                if (buttonItem == item) return index
            }
        }
        return -1
    }

    /**
     * Replaces the field and re-derives the index from its selectedItem, discarding the previous
     * selection.
     */
    fun updateField(radioButtonField: FieldDisplay.RadioButtonField) {
        this.radioButtonField = radioButtonField
        setSelectedIndex(indexOfItem(radioButtonField.selectedItem))
    }

    fun selectItem(item: FieldDisplay.RadioButtonItemDisplay) {
        setSelectedIndex(indexOfItem(item))
    }

    /**
     * Public so the saver can restore an index without a field. The value is not range-checked.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndexState.intValue = index
    }
}

/**
 * The selection survives recreation through [RadioButtonFieldState.saver].
 */
@Composable
fun rememberRadioButtonFieldState(): RadioButtonFieldState =
    rememberSaveable(saver = RadioButtonFieldState.saver) { RadioButtonFieldState() }
