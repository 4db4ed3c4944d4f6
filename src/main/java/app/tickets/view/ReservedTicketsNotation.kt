/*
 * Shows a reserved-tickets notice: a title, a divider with equal spacing above and below, the
 * description, a full-width button that calls onFinishReservationClicked, and a closing divider.
 * All text comes from the display. The caller's modifier applies only to the outer column.
 */
package app.tickets.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.tickets.display.TicketsReservedTicketDisplay
import app.ui.components.ButtonPrimary
import ui.theme.AppTheme

@Composable
fun ReservedTicketsNotation(
    modifier: Modifier = Modifier,
    display: TicketsReservedTicketDisplay,
    onFinishReservationClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = display.title,
            style = AppTheme.typography.title
        )
        // The same dividerSpacing above and below keeps the divider centred between the title and
        // the description.
        Spacer(
            modifier = Modifier
                .height(
                    AppTheme.dimens.dividerSpacing
                )
        )
        HorizontalDivider(color = AppTheme.colors.divider)
        Spacer(
            modifier = Modifier
                .height(
                    AppTheme.dimens.dividerSpacing
                )
        )
        Text(
            text = display.description,
            style = AppTheme.typography.body
        )
        // contentSpacing, not dividerSpacing, separates the description from the button.
        Spacer(
            modifier = Modifier
                .height(
                    AppTheme.dimens.contentSpacing
                )
        )
        ButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            text = display.buttonText,
            contentPadding = PaddingValues(AppTheme.dimens.buttonPadding),
            onClick = onFinishReservationClicked
        )
        // The closing divider sits dividerSpacing below the button, matching the gaps around the
        // first divider.
        Spacer(
            modifier = Modifier
                .height(
                    AppTheme.dimens.dividerSpacing
                )
        )
        HorizontalDivider(color = AppTheme.colors.divider)
    }
}
