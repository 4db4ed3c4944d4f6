/*
 * Renders one voucher as a clickable ticket made of a network image clipped to a ticket shape,
 * followed by its title. Voucher builds the shape from the elevation and gives TicketBox a click
 * handler that reports the voucher's id. It also passes voucherContent as the box's content.
 */
package app.tickets.view

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.navigation3.StringIds
import app.tickets.display.TicketsRowDisplay
import app.ui.components.NetworkImage
import androidx.compose.ui.graphics.Shape as TicketShape
import shapes.TicketShapes
import androidx.compose.ui.draw.clip
import ui.theme.AppTheme

@Composable
fun Voucher(
    display: TicketsRowDisplay.VoucherDisplay,
    elevation: Dp = AppTheme.dimens.ticketElevation,
    onItemClicked: (voucherId: String) -> Unit
) {
    // The shape is built from the elevation and is reused to clip the image, so the image's
    // outline matches the ticket's.
    val shape = TicketShapes.ticketShape(elevation)

    TicketBox(
        onClick = { notifyClick(onItemClicked, display) }
    ) { voucherContent(display, shape) }
}

/**
 * Call the [onItemClicked] parameter with [display.id]
 */
private fun notifyClick(onItemClicked: (voucherId: String) -> Unit, display: TicketsRowDisplay.VoucherDisplay) {
    onItemClicked(display.id)
}


@Composable
private fun voucherContent(display: TicketsRowDisplay.VoucherDisplay, shape: TicketShape) {
    val imageUrl = display.imageUrl

    NetworkImage(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape),
        imageUrl = imageUrl,
        contentDescription = stringResource(StringIds.voucherImageDescription)
    )

    // Titles longer than four lines are cut off, with the text padded by the theme's textPadding
    // on every side.
    Text(
        modifier = Modifier.padding(all = AppTheme.dimens.textPadding),
        text = display.title,
        maxLines = 4,
        style = AppTheme.typography.ticketTitle
    )
}
