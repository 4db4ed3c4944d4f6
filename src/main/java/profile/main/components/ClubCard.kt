/*
 * Draws the club logo centred at three quarters of the available width, with a one-dp divider in
 * the theme's primary colour beneath it.
 */
package profile.main.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.navigation3.IconResources
import ui.theme.AppTheme

@Composable
fun ClubCard(
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to the Column only; the image and divider keep their own
    // modifiers.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription, accessibility services treat the logo as decorative.
        Image(
            painter = painterResource(IconResources.clubLogo),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(fraction = 0.75f)
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = AppTheme.colors.primary
        )
    }
}
