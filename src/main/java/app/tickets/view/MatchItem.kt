/*
 * Draws a clickable card for one match event: a background image with a fallback icon, the two
 * team names, the competition and date, and optionally a ticket count. Clicking the card passes
 * the display's id to onItemClicked. All text goes through OneLineText, so every line is one line
 * long, ellipsized and in the primary colour. SmallText and TeamText differ only in typography.
 */
package app.tickets.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.tickets.display.TicketsRowDisplay
import ui.theme.AppTheme

@Composable
fun MatchItem(display: TicketsRowDisplay.MatchEventDisplay, onItemClicked: (String) -> Unit) {
    TicketBox(
        onClick = { onItemClicked(display.id) }
    ) {
        TicketImage(
            url = display.backgroundImageUrl,
            iconRes = display.backgroundFallbackImage
        )

        // SpaceBetween spreads the team, details and ticket groups over whatever height the column
        // receives from the card.
        Column(
            Modifier.fillMaxWidth().padding(AppTheme.dimens.contentPadding),
            verticalArrangement = Arrangement.SpaceBetween
        ) {

            Column {
                TeamText(
                    text = display.homeTeam,
                )
                TeamText(
                    text = display.awayTeam
                )
            }

            Column {
                SmallText(display.competition)
                SmallText(display.matchDateTime)
            }

            // Whether the ticket row appears depends only on ticketIcon being non-null, never on
            // ticketCount.
            if (display.ticketIcon != null) {
                TicketsCount(
                    iconRes = display.ticketIcon,
                    count = display.ticketCount
                )
            }
        }
    }
}

@Composable
fun OneLineText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle
) {
    // With maxLines 1 and Ellipsis, a long team or competition name is cut off with an ellipsis
    // instead of wrapping and pushing the other groups.
    Text(
        modifier = modifier,
        text = text,
        style = style,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        color = AppTheme.colors.primary
    )
}

/**
 * Text comes before modifier here, so callers can pass it by position, as MatchItem does.
 */
@Composable
fun SmallText(
    text: String,
    modifier: Modifier = Modifier
) {
    OneLineText(
        modifier,
        text,
        AppTheme.typography.caption
    )
}

/**
 * Modifier comes first here, so text must be passed by name.
 */
@Composable
fun TeamText(
    modifier: Modifier = Modifier,
    text: String
) {
    OneLineText(
        modifier,
        text,
        AppTheme.typography.title
    )
}
