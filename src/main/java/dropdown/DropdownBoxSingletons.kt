/*
 * Holds LazyDropdownBox's item composable as one stored lambda, which ignores LazyItemScope and
 * shows the item's value as Text.
 */
package dropdown

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.field.FieldDisplay

internal object DropdownBoxSingletons {
    val itemComposable: @Composable (LazyItemScope, FieldDisplay.DropdownItemDisplay) -> Unit = { _, item -> ItemText(item.value) }

    @Composable
    private fun ItemText(value: String) = Text(value)
}
