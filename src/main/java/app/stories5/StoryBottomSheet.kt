/*
 * Opens a Material 3 modal bottom sheet whose expanded and hidden state comes from the caller's
 * SheetState.
 */
package app.stories5

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * ModalBottomSheet is an experimental Material 3 API, so the opt-in is required.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoryBottomSheet(
    articleSlug: String,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
) {
    // onDismissRequest runs when the user swipes the sheet away or taps the scrim, and the caller
    // then stops showing it.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState
    ) {
        // The sheet body is an empty full-width box.
        Box(modifier = Modifier.fillMaxWidth()) {}
    }
}
