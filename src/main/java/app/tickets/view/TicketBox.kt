/*
 * Renders a clickable box whose width is tied to the screen rather than to its parent, and whose
 * height follows the aspect ratio. The caller's content is drawn inside it.
 */
package app.tickets.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun TicketBox(
    modifier: Modifier = Modifier,
    aspect: Float = 17f / 10f,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier
            // Three quarters of the screen width
            .width(LocalConfiguration.current.screenWidthDp.dp * 0.75f)
            .aspectRatio(aspect)
            .clickable {
                onClick()
            },
    ) {
        content()
    }
}
