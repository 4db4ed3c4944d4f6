/*
 * Shows a ticket picture, preferring a remote image at the URL and falling back to a local
 * drawable; with neither present it emits nothing.
 */
package app.tickets.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.navigation3.StringIds
import app.ui.components.NetworkImage

@Composable
fun TicketImage(modifier: Modifier = Modifier, aspect: Float = 17f / 10f, url: String?, iconRes: Int?) {
    if (url != null) {
        // The icon, when given, doubles as the placeholder for the network image.
        NetworkImage(
            modifier = modifier.fillMaxSize(),
            imageUrl = url,
            contentDescription = stringResource(StringIds.ticketImageDescription),
            aspectRatio = aspect,
            placeholder = iconRes,
        )
    } else if (iconRes != null) {
        // Only reached when url is null; the drawable is cropped to the aspect ratio and has no
        // content description.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = modifier
                .aspectRatio(aspect)
                .fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}
