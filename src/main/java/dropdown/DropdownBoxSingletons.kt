package dropdown

import D0.Text
import H0.Composable
import Th.FieldDisplay
import o0.d_2

internal object DropdownBoxSingletons {
    /**
     * Shared lambda that ignores its first argument and shows only the item's value.
     */
    val itemComposable: @Composable (d_2, FieldDisplay.DropdownItemDisplay) -> Unit = { _, item -> ItemText(item.value) }

    @Composable
    private fun ItemText(value: String) = Text(value)
}
