/*
 * Draws one resale match card: a tappable ticket box with the home and away team names stacked at
 * the top and the ticket count at the bottom. A tap hands the row's id to the caller.
 */
package app.tickets.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.tickets.display.TicketsRowDisplay
import ui.theme.AppTheme

@Composable
fun ResellItem(
    display: TicketsRowDisplay.ResellMatchEventDisplay,
    onItemClicked: (String) -> Unit
) {
    // The click passes only display.id, so callers find the row by its id rather than by the
    // display object.
    TicketBox(
        modifier = Modifier
            .background(AppTheme.colors.cardBackground),
        aspect = 2.125f,
        onClick = { onItemClicked(display.id) }
    ) {
        // SpaceBetween with fillMaxSize pushes the team names to the top edge of the padded card
        // and the ticket count to the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppTheme.dimens.cardPadding),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = display.homeTeam,
                    color = AppTheme.colors.cardContent,
                    style = AppTheme.typography.cardTitle
                )
                Text(
                    text = display.awayTeam,
                    color = AppTheme.colors.cardContent,
                    style = AppTheme.typography.cardTitle
                )
            }
            // The icon and count come straight from the display, with no formatting here.
            TicketsCount(iconRes = display.ticketIcon, count = display.ticketCount)
        }
    }
}
