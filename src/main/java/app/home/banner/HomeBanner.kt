/*
 * Loads a campaign banner through a view model and shows it with a loading shimmer. HomeBanner
 * collects the view model's state and asks it to load whenever the display input changes. It then
 * hands the loaded BannerDisplay and the loading flag to HomeAnimatedBanner. That composable
 * animates between a placeholder box and the real Banner, with a divider beneath either one. Web
 * view errors are routed to the view model's onError.
 */
package app.home.banner

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme
import ui.theme.shimmer
import app.banner2.BannerDisplay
import home.HomeBannerComponentDisplay
import app.web.WebViewException

@Composable
private fun HomeAnimatedBanner(
    modifier: Modifier = Modifier,
    loading: Boolean,
    banner: BannerDisplay,
    horizontalPadding: Dp = AppTheme.dimens.bannerHorizontalPadding,
    shimmerHeight: Dp = 100.dp,
    onBannerClick: (String) -> Unit,
    onWebViewError: (WebViewException) -> Unit,
) {
    // The animation is keyed on the loading flag alone, so the switch between placeholder and
    // banner is animated, but a change of banner content while not loading is not.
    AnimatedContent(
       targetState = loading,
    ) {
        Column(
            modifier = modifier
                .padding(
                    horizontal = horizontalPadding
                )
                .shimmer(
                    visible = it
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Here it is the target loading state. While it is true, a box of shimmerHeight stands
            // in for the banner, so the layout height stays the same when the real banner replaces
            // it.
            if (it) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(shimmerHeight)
                        .background(
                            color = AppTheme.colors.divider,
                            shape = AppTheme.shapes.banner
                        )
                )
            } else {
                Banner(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(shimmerHeight),
                    display = banner,
                    onBannerClick = onBannerClick,
                    onWebViewError = onWebViewError,
                )
            }
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.dimens.dividerTopPadding),
                color = AppTheme.colors.divider,
            )
        }
    }
}

@Composable
fun HomeBanner(
    modifier: Modifier = Modifier,
    display: HomeBannerComponentDisplay,
    viewModel: HomeBannerViewModel = androidx.hilt.navigation.compose.hiltViewModel(key = display.campaignKey),
    onBannerClick: (String) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // The effect is keyed on display, so a new display triggers a reload, while recompositions
    // with an equal display do not.
    LaunchedEffect(display) {
        viewModel.loadBanner(display)
    }
    // Nothing is composed until the state holds a display, so the shimmer only shows when a
    // display is already set while isLoading is true.
    state.display?.let {
        HomeAnimatedBanner(
            modifier = modifier,
            loading = state.isLoading,
            banner = it,
            onBannerClick = onBannerClick,
            onWebViewError = viewModel::onError,
        )
    }
}
