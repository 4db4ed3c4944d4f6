/*
 * Shows a ticket backup prompt inside a dashed box, with a body-styled title over a full-width
 * button that calls onTicketBackupClicked. The caller's modifier is extended with full width and
 * wrap-content height, so the box takes the height of its text and button.
 */
package app.tickets.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.tickets.display.TicketBackupInfoDisplay
import app.ui.components.ButtonPrimary
import app.ui.components.DashedBox
import ui.theme.AppTheme

@Composable
fun TicketBackupInfo(
    modifier: Modifier = Modifier,
    display: TicketBackupInfoDisplay,
    onTicketBackupClicked: () -> Unit
) {
    DashedBox(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The inner column starts from a fresh Modifier, so the caller's modifier affects only the
        // dashed box. contentSpacing pads all four sides inside the dashes.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimens.contentSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = display.title,
                style = AppTheme.typography.body
            )
            // The same contentSpacing that pads the box edges also separates the title from the
            // button.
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
                onClick = onTicketBackupClicked
            )
        }
    }
}
