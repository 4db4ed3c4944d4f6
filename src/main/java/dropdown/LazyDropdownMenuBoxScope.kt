package dropdown

import androidx.compose.ui.Modifier

/**
 * The scope of the input field of a [LazyDropdownMenuBox].
 */
interface LazyDropdownMenuBoxScope {
    /** Marks the field that opens the menu when clicked. */
    fun Modifier.menuAnchor(): Modifier
}
