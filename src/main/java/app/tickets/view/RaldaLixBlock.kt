/*
 * Renders a block on a solid themed background with a centered title, a description and a
 * full-width button, stacked from the top. A button click is forwarded to
 * onChatWithRaldaLixClicked without any argument.
 */
package app.tickets.view

import app.tickets.display.RaldaLixDisplay
import app.ui.components.ButtonTertiary
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.theme.AppTheme

@Composable
fun RaldaLixBlock(
    modifier: Modifier = Modifier,
    display: RaldaLixDisplay,
    onChatWithRaldaLixClicked: () -> Unit
) {
    // background comes before padding in the chain, so the color also fills the padded margin
    // around the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.customColorPalette.blockBackground)
            .padding(AppTheme.dimens.spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No color is passed here, so the text takes its color from its style or the surrounding
        // content color, unlike the textOnImage color used on the image card.
        Text(
            text = display.title,
            style = AppTheme.typography.title
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))
        Text(
            text = display.description,
            style = AppTheme.typography.body
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))
        // The caller's callback is passed straight to the button as its click handler.
        ButtonTertiary(
            modifier = Modifier.fillMaxWidth(),
            text = display.buttonText,
            contentPadding = PaddingValues(AppTheme.dimens.buttonPadding),
            onClick = onChatWithRaldaLixClicked
        )
    }
}
