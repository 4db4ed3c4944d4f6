/*
 * Draws the SVA logo centred at three quarters of the available width, with a one-dp
 * primary-colour divider under it. The layout matches ClubCard apart from the image.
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
import app.navigation3.IconResources
import ui.theme.AppTheme
import androidx.compose.ui.unit.dp

@Composable
fun SVACard(
    modifier: Modifier = Modifier
) {
    // The modifier parameter applies to the Column only.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no contentDescription, screen readers skip the logo.
        Image(
            painter = painterResource(IconResources.svaLogo),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(fraction = 0.75f)
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = AppTheme.colors.primary
        )
    }
}
