/*
 * Lays out the profile header's two action icons in one full-width Box padded on the start, top
 * and end sides. A back button sits at the top-start corner and a settings image sits vertically
 * centred at the end. Each tap reads the matching lambda from the ProfileNavHostCallback and
 * invokes it, so whoever supplies the callback does the actual navigation.
 */
package profile.main.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.ButtonBack
import profilenavigation.ProfileNavHostCallback
import app.navigation3.IconResources
import app.navigation3.StringIds
import ui.theme.AppTheme

@Composable
fun ProfileHeaderIcons(profileNavHostCallback: ProfileNavHostCallback) {
    val dimens = AppTheme.dimens
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimens.spaceExtraLarge,
                top = dimens.spaceExtraLarge,
                end = dimens.spaceExtraLarge
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // ButtonBack sets no alignment of its own, so it takes the Box's TopStart default.
        ButtonBack(onClick = { onFirstIconClick(profileNavHostCallback) })

        Image(
            painter = painterResource(IconResources.settingsIcon),
            contentDescription = stringResource(StringIds.settingsDescription),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable { onSecondIconClick(profileNavHostCallback) }
        )
    }
}
/**
 * The lambda is read from the callback when the tap happens, not when the header is composed.
 */
private fun onFirstIconClick(profileNavHostCallback: ProfileNavHostCallback) {
    val onNavigateUp = profileNavHostCallback.onNavigateUp
    onNavigateUp.invoke()
}
private fun onSecondIconClick(profileNavHostCallback: ProfileNavHostCallback) {
    val onNavigateToSettings = profileNavHostCallback.onNavigateToSettings
    onNavigateToSettings.invoke()
}
