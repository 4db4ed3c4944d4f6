/*
 * Composes a tappable parking card in the tickets list. TicketBox wraps a background image layer
 * with a padded text column drawn over it.
 */
package app.tickets.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tickets.display.TicketsRowDisplay
import ui.theme.AppTheme

/**
 * A parking card: the teams over the area, address and postal code. A tap reports only display.id.
 */
@Composable
fun ParkingItem(display: TicketsRowDisplay.ParkingMatchEventDisplay, onItemClicked: (String) -> Unit) {
    TicketBox(
        onClick = { onItemClicked(display.id) }
    ) {
        TicketImage(
            url = display.backgroundImageUrl,
            iconRes = display.backgroundFallbackImage
        )
        // SpaceBetween puts any spare height between the teams block and the address block,
        // holding the teams at the top and the address at the bottom.
        Column(
            Modifier.fillMaxWidth().padding(AppTheme.dimens.contentPadding),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                TeamText(text = display.homeTeam)
                TeamText(text = display.awayTeam)
            }
            // The three address lines stack in this order: area name, street address, postal code.
            Column {
                SmallText(display.areaName)
                SmallText(display.address)
                SmallText(display.postalCode)
            }
        }
    }
}
