package chatscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The Close chat screen's placeholder (the SDK's chat is not in the build): a close button and the text.
 */
@Composable
fun CloseChatScreenPreview(text: String, enabled: Boolean, onClose: () -> Unit) {
    Column(modifier = Modifier.padding(16.dp)) {
        IconButton(onClick = onClose, enabled = enabled) {
            Icon(painter = painterResource(android.R.drawable.ic_menu_close_clear_cancel), contentDescription = "Close")
        }
        Text(text = text)
    }
}
