/*
 * Draws two sponsor logos side by side in a row, left-aligned and centered vertically, with a 10
 * dp gap between them. Both images and their descriptions come from shared resource ids. The
 * caller's modifier applies to the row only, and each logo sizes itself.
 */
package app.sponsor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation3.IconResources
import app.navigation3.StringIds

@Composable
fun SponsorIcons(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The primary logo is fixed at 53 by 18 dp, regardless of its source proportions.
        Image(
            painter = painterResource(IconResources.primarySponsorLogo),
            contentDescription = stringResource(StringIds.primarySponsorLogoDescription),
            modifier = Modifier
                .width(53.dp)
                .height(18.dp)
        )
        Spacer(
            modifier = Modifier.width(10.dp)
        )
        // The secondary logo has a fixed height of 23 dp, and its width follows its content rather
        // than being fixed.
        Image(
            painter = painterResource(IconResources.secondarySponsorLogo),
            contentDescription = stringResource(StringIds.secondarySponsorLogoDescription),
            modifier = Modifier
                .wrapContentWidth()
                .height(23.dp)
        )
    }
}
