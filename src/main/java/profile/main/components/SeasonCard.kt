/*
 * Stacks the season logo, a divider, the stadium details from stadiumInfoView and a second divider
 * in one Column, all tinted with the theme's primary colour. The caller picks the horizontal
 * alignment of the stack and passes the StadiumDisplay that stadiumInfoView renders.
 */
package profile.main.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navigation3.IconResources
import app.navigation3.StringIds
import app.phase.StadiumDisplay
import app.phase.stadiumInfoView
import ui.theme.AppTheme

/**
 * thickness sets both dividers and is also passed as stadiumInfoView's spacing, so changing it
 * affects all three.
 */
@Composable
fun SeasonCard(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    stadiumDisplay: StadiumDisplay,
    thickness: Dp = 1.dp
) {
    // Theme values are read once here and reused by the children below.
    val dimens = AppTheme.dimens
    val colors = AppTheme.colors
    Column(
        modifier = modifier,
        horizontalAlignment = horizontalAlignment
    ) {
        // Unlike the club and SVA cards, this logo has a localised description, so accessibility
        // services announce it.
        Image(
            painter = painterResource(IconResources.seasonLogo),
            contentDescription = stringResource(StringIds.seasonLogoDescription),
            modifier = Modifier.fillMaxWidth(fraction = 0.75f),
            alignment = Alignment.Center
        )
        HorizontalDivider(
            thickness = thickness,
            color = colors.primary
        )
        stadiumInfoView(
            stadiumDisplay = stadiumDisplay,
            color = colors.primary,
            spacing = thickness
        )
        // The spaceMedium top padding separates the closing divider from the stadium info; the
        // first divider has no such gap.
        HorizontalDivider(
            modifier = Modifier.padding(
                top = dimens.spaceMedium
            ),
            thickness = thickness,
            color = colors.primary
        )
    }
}
