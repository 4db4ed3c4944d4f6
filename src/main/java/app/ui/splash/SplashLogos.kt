/*
 * Stacks the app logo above the sponsor icons, centered horizontally with fixed spacing, for use
 * on the splash screen.
 */
package app.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation3.IconResources
import app.navigation3.StringIds
import app.sponsor.ui.SponsorIcons

/**
 * Splash screen logo composable.
 * Displays the app logo with the sponsor logos below.
 */
@Composable
fun SplashLogos(
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies to the Column, so the caller decides where the logos and
    // sponsor icons sit as a group.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Logo
        Image(
            painter = painterResource(IconResources.logo),
            contentDescription = stringResource(StringIds.logoDescription),
            modifier = Modifier.size(125.dp)
        )

        // Sponsor Logos
        SponsorIcons()
    }
}
