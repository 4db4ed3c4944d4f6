/*
 * Shows a modal bottom sheet with the article slug as body text, inside large padding. The caller
 * owns the sheet state and handles onDismissRequest, which the sheet calls when the user dismisses
 * it.
 */
package stories.storypost.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.AppTheme

/** The sheet a post opens for the article it names (its slug). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoryBottomSheet(articleSlug: String, sheetState: SheetState, onDismissRequest: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState) {
        Text(text = articleSlug, style = AppTheme.typography.body, modifier = Modifier.padding(AppTheme.dimens.spaceLarge))
    }
}
