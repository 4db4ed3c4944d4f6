/*
 * Builds a shop info panel from a prepared display object: a headline title, a description
 * paragraph and a full-width button, stacked top to bottom on the surface color. The component
 * holds no state of its own; the button hands the display's shop URL back to the caller.
 */
package app.tickets.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import app.tickets.display.TicketShopInfoSectionDisplay
import app.ui.components.ButtonTertiary
import ui.theme.AppTheme

@Composable
fun TicketShopInfo(
    modifier: Modifier = Modifier,
    display: TicketShopInfoSectionDisplay,
    onTicketShopClicked: (url: String) -> Unit,
) {
    // Padding comes after the background, so the surface color also covers the padded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.surface)
            .padding(
                all = AppTheme.dimens.medium
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = display.title,
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.headline,
        )
        // Equal medium spacers separate the title, the description and the button.
        Spacer(modifier = Modifier.height(AppTheme.dimens.medium))
        Text(
            text = display.description,
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.paragraph,
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.medium))
        ButtonTertiary(
            modifier = Modifier.fillMaxWidth(),
            text = display.buttonText,
            contentPadding = PaddingValues(all = AppTheme.dimens.buttonPadding),
        ) {
            // Only the URL is passed on; opening it is left to the callback.
            onTicketShopClicked(display.ticketShopUrl)
        }
    }
}
