/*
 * Renders a home-screen product recommendation block: a title row with an optional shop link, then
 * a horizontally scrolling row of product items. HomeProductRecommendations gets its state from a
 * ProductRecommendationsViewModel keyed by the component's campaignKey. It asks that view model to
 * refresh when the component changes, and draws nothing until a row display exists. It wraps the
 * caller's callbacks: a product click first calls trackSlot with the slot id, a shop-link click
 * first calls trackDecision with the decision id, and both then forward only the url.
 * HomeProductRecommendationContent holds no state and receives the two-argument callbacks.
 */
package app.home.recommendations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.SkeletonText
import ui.compose.home.HomeHorizontalLazyRow
import ui.theme.AppTheme
import ui.theme.shimmer
import home.HomeProductRecommendationComponentDisplay
import home.products.display.ProductRecommendationRowDisplay

/**
 * Stateless layout: title row, a small spacer, then the product row, all driven by the given
 * display.
 */
@Composable
fun HomeProductRecommendationContent(
    modifier: Modifier = Modifier,
    display: ProductRecommendationRowDisplay,
    spacing: Dp = AppTheme.dimens.screenPadding,
    horizontalPadding: Dp = AppTheme.dimens.screenPadding,
    onProductClick: (url: String, slotId: String) -> Unit,
    onEvbeVelClick: (url: String, decisionId: String) -> Unit,
) {
    val shopUrlButton = display.shopUrlButtonDisplay
    val isLoading = display.isLoading

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = horizontalPadding)
        ) {
            // The title is drawn through SkeletonText, with shimmer tied to display.isLoading, and
            // ProductRecommendationTitle is passed as its content.
            SkeletonText(
                text = display.title,
                shimmer = isLoading,
                style = AppTheme.typography.title
            ) {
                ProductRecommendationTitle(
                    display = display
                )
            }
            // The shop link appears only when the display carries a ShopUrlButtonDisplay. Clicking
            // it hands that button's url and decisionId to onEvbeVelClick.
            if (shopUrlButton != null) {
                Text(
                    text = shopUrlButton.text,
                    modifier = Modifier
                        .padding(
                            start = AppTheme.dimens.spacingSmall,
                            top = AppTheme.dimens.spacingSmall,
                            end = AppTheme.dimens.spacingSmall,
                            bottom = AppTheme.dimens.spacingExtraSmall
                        )
                        .clickable { onEvbeVelClick.invokeProductClick(shopUrlButton) }
                        .align(Alignment.CenterVertically),
                    style = AppTheme.typography.button
                )
            }
        }
        Spacer(
            modifier = Modifier.height(AppTheme.dimens.spacingSmall)
        )
        // The row is asked for 1.5 visible items, and the itemWidth it supplies is applied to
        // every product card.
        HomeHorizontalLazyRow(
            visibleItemCount = 1.5f,
            itemSpacing = spacing,
            horizontalPadding = horizontalPadding,
            content = { itemWidth ->
                for (displayItem in display.products) {
                    // Each product becomes one lazy item, in list order, so an empty products list
                    // leaves the row blank.
                    item {
                        ProductRecommendationItem(
                            modifier = Modifier
                                .width(itemWidth)
                                .wrapContentHeight(),
                            display = displayItem,
                            onClick = onProductClick
                        )
                    }
                }
            }
        )
    }
}

/**
 * Passing campaignKey as the hiltViewModel key gives components with different keys separate view
 * models, while components with equal keys share one.
 */
@Composable
fun HomeProductRecommendations(
    modifier: Modifier = Modifier,
    componentDisplay: HomeProductRecommendationComponentDisplay,
    viewModel: ProductRecommendationsViewModel =
        hiltViewModel(key = componentDisplay.campaignKey),
    spacing: Dp = AppTheme.dimens.screenPadding,
    horizontalPadding: Dp = AppTheme.dimens.screenPadding,
    onProductClick: (url: String) -> Unit,
    onEvbeVelClick: (url: String) -> Unit,
) {
    val state by viewModel.state.collectAsState()

    // Reload the row whenever the component changes.
    LaunchedEffect(componentDisplay) {
        // The effect restarts only when componentDisplay is unequal to the previous key, so
        // recomposing with an equal display does not reload.
        viewModel.refreshDisplay(componentDisplay)
    }

    // While rowDisplay is null nothing is composed. Once it is set, the shimmer modifier reflects
    // state.isLoading.
    state.rowDisplay?.let { rowDisplay ->
        HomeProductRecommendationContent(
            modifier = modifier.shimmer(state.isLoading, 0.95f),
            display = rowDisplay,
            spacing = spacing,
            horizontalPadding = horizontalPadding,
            onProductClick = { url, slotId ->
                viewModel.trackSlot(slotId)
                onProductClick(url)
            },
            onEvbeVelClick = { url, decisionId ->
                viewModel.trackDecision(decisionId)
                onEvbeVelClick(url)
            }
        )
    }
}

/**
 * weight(1f, false) lets the title take at most the width left after the unweighted shop link,
 * without stretching to fill it.
 */
@Composable
private fun RowScope.ProductRecommendationTitle(
    display: ProductRecommendationRowDisplay,
) = Text(
    text = display.title,
    modifier = Modifier
        .wrapContentWidth()
        .weight(1f, false),
    style = AppTheme.typography.title
)

/**
 * Reads url and decisionId from the same button display, so the two always reach the callback as a
 * pair.
 */
private fun ((url: String, decisionId: String) -> Unit).invokeProductClick(
    display: ProductRecommendationRowDisplay.ShopUrlButtonDisplay
) = this.invoke(display.url, display.decisionId)
