/*
 * Renders one home banner either as a script-driven web view or as a cropped network image,
 * depending on the display's script flag. Both paths fill the width and pass the banner's link to
 * onBannerClick when tapped. Web view errors go to onWebViewError. If the URL that the chosen path
 * needs is null, nothing is drawn.
 */
package app.home.banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import app.navigation3.StringIds
import app.ui.components.NetworkImage
import ui.theme.AppTheme
import app.banner2.BannerDisplay
import app.web.WebViewException

@Composable
fun Banner(
    modifier: Modifier = Modifier,
    display: BannerDisplay,
    onBannerClick: (String) -> Unit,
    onWebViewError: (WebViewException) -> Unit,
) {
    // A script banner with a null scriptUrl renders nothing; it does not fall back to the image
    // branch.
    if (display.isScriptBanner) {
        val url = display.scriptUrl
        if (url != null) {
            HomeBannerScriptWebView(
                modifier = modifier
                .fillMaxWidth()
                .clickable { handleImageClick(display,  onBannerClick) },
                scriptUrl = url,
                onOverrideUrl = onBannerClick,
                onWebViewError = onWebViewError,
            )
        }
    } else {
        val imageUrl = display.imageUrl
        if (imageUrl != null) {
            NetworkImage(
                modifier = modifier
                .fillMaxWidth()
                .clickable { handleTextClick(display, onBannerClick) },
                imageUrl = imageUrl,
                contentDescription = stringResource(
                    id = StringIds.bannerImageDescription
                ),
                aspectRatio = AppTheme.ratios.banner,
                contentScale = ContentScale.Crop
            )
        }
    }
}

private fun handleImageClick(
    banner: BannerDisplay,
    onBannerClick: (String) -> Unit,
) {
    // The tap is ignored when bannerUrl is null, so the caller only ever receives a non-null link.
    banner.bannerUrl?.let { onBannerClick(it) }
}

private fun handleTextClick(
    banner: BannerDisplay,
    onBannerClick: (String) -> Unit,
) {
    // This does the same as handleImageClick: nothing is reported when bannerUrl is null.
    banner.bannerUrl?.let { onBannerClick(it) }
}
