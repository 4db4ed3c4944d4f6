package app.verification.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.ButtonPrimary

/**
 * Stand-in for the document scan (the MiSnap workflow: camera, NFC and face capture, VER-4..7),
 * which needs a device: it only offers to close the flow.
 */
@Composable
fun RenbedexContent(onClose: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ButtonPrimary(text = "Close", onClick = onClose)
    }
}
