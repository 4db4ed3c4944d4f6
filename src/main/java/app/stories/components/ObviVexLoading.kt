/*
 * Shows a loading state as a Material 3 circular spinner centered in a box that spans the full
 * available width.
 */
package app.stories.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ObviVexLoading() {
    // The box fills only the width, so its height wraps the spinner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Spinner as loading icon
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
        )
    }
}
