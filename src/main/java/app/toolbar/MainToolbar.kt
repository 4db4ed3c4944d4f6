/*
 * Draws the app's top bar as a full-width box that can place a cropped overlay image behind a
 * Material 3 TopAppBar with an empty title. The navigation slot holds a row with the clickable
 * navigation icon, a thin vertical divider, the logo and a badge, spaced by theme dimensions. The
 * actions slot holds the profile icon. Clicks leave the composable through the two callbacks, and
 * passing an overlay resource turns the bar's container color transparent.
 */
package app.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation3.IconResources
import app.navigation3.StringIds
import app.toolbar.icon.ProfileIcon
import app.profile.icon.ProfileIconModel
import ui.theme.AppTheme

/**
 * onNavigationClick defaults to an empty lambda, so the navigation icon still takes clicks but
 * does nothing unless a handler is passed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainToolbar(
    modifier: Modifier = Modifier,
    display: ProfileIconModel,
    toolbarOverlayRes: Int? = null,
    onProfileIconClick: () -> Unit,
    onNavigationClick: () -> Unit = {},
) {
    // With an overlay image behind it, the toolbar itself is see-through.
    val backgroundColor = if (toolbarOverlayRes != null) {
        Color.Transparent
    } else {
        AppTheme.colors.toolbarBackground
    }
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The image is emitted before the bar, so the Box draws it underneath. matchParentSize
        // does not count toward the Box's size, so the image takes the size the bar sets and never
        // makes the toolbar taller. Crop with TopCenter fills that area and trims from the bottom
        // and sides.
        toolbarOverlayRes?.let { overlayRes ->
            Image(
                painter = painterResource(overlayRes),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Crop,
            )
        }
        // The default colors are copied with only the container and icon colors replaced, so other
        // colors, such as the scrolled container color, keep their defaults.
        TopAppBar(
            title = {},
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(modifier = Modifier.width(AppTheme.dimens.startSpacing))
                    Image(
                        painter = painterResource(id = IconResources.navigationIcon),
                        contentDescription = stringResource(id = StringIds.navigationIconDescription),
                        modifier = Modifier.clickable(onClick = onNavigationClick),
                    )
                    // The same dividerSpacing before and after the divider centres it between the
                    // navigation icon and the logo.
                    Spacer(modifier = Modifier.width(AppTheme.dimens.dividerSpacing))
                    // The divider is a 1 dp wide box whose height comes from the theme, filled
                    // with the toolbar's content color.
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(AppTheme.dimens.dividerHeight)
                            .background(AppTheme.colors.onToolbar),
                    )
                    Spacer(modifier = Modifier.width(AppTheme.dimens.dividerSpacing))
                    // The logo has a fixed 53 by 18 dp size. The badge below it has a fixed 23 dp
                    // height and a width that wraps to its image.
                    Image(
                        painter = painterResource(id = IconResources.toolbarLogo),
                        contentDescription = stringResource(id = StringIds.toolbarLogoDescription),
                        modifier = Modifier
                            .width(53.dp)
                            .height(18.dp),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Image(
                        painter = painterResource(id = IconResources.toolbarBadge),
                        contentDescription = stringResource(id = StringIds.toolbarBadgeDescription),
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(23.dp),
                    )
                }
            },
            actions = {
                // The actions slot passes on the whole height the bar is given (the screen's, from the
                // Scaffold); the icon fills the bar's, so its badge stays on the bar.
                ProfileIcon(
                    modifier = Modifier
                        .clickable(onClick = onProfileIconClick)
                        .heightIn(max = TopAppBarDefaults.TopAppBarExpandedHeight),
                    display = display.display,
                )
            },
            colors = TopAppBarDefaults.topAppBarColors().copy(
                containerColor = backgroundColor,
                navigationIconContentColor = AppTheme.colors.onToolbar,
                actionIconContentColor = AppTheme.colors.onToolbar,
            ),
        )
    }
}
