/*
 * Renders one product recommendation as a clickable column, with an image on top and then a row
 * holding the title and the price. Everything shown comes from a ProductRecommendationItemDisplay.
 * Its isLoading flag switches the image scaling and tells SkeletonText whether to shimmer. In the
 * row, the title takes the leftover width and the price only its own size. Clicks hand the
 * display's url and slotId back to the caller.
 */
package app.home.recommendations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import app.navigation3.StringIds
import app.ui.components.NetworkImage
import app.ui.components.SkeletonText
import ui.theme.AppTheme as AjaxTheme
import home.products.display.ProductRecommendationItemDisplay

/**
 * Keeps no state of its own, and a tap anywhere on the column calls onClick with display.url and
 * display.slotId, so the caller decides what happens next.
 */
@Composable fun ProductRecommendationItem(
    modifier: Modifier = Modifier,
    display: ProductRecommendationItemDisplay,
    onClick: (url: String, slotId: String) -> Unit
) {
    Column(
        modifier = modifier.clickable(onClick = { onClick(display.url, display.slotId) }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //image
        NetworkImage(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(AjaxTheme.ratios.imageRadius),
            imageUrl = display.imageUrl,
            contentDescription = stringResource(StringIds.productImageDescription),
            aspectRatio = AjaxTheme.ratios.imageRadius,
            contentScale = if(display.isLoading) ContentScale.Crop else ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(AjaxTheme.dimens.dividerHeight))
        // The title gets weight 1f and the price is wrapped to its content size, so the price
        // keeps its full width and the title absorbs any shortage of space.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //title
            SkeletonText(
                modifier = Modifier.weight(1f),
                text = display.title,
                shimmer = display.isLoading,
                style = AjaxTheme.typography.productName
            ) { ProductNameText(display) }

            //spacer
            Spacer(modifier = Modifier.width(AjaxTheme.dimens.dividerWidth))

            //price
            ProductPriceItem(modifier = Modifier.wrapContentSize(), display = display.productPriceDisplay)
        }
    }
}

@Composable private fun RowScope.ProductNameText(display: ProductRecommendationItemDisplay) {
    // With minLines and maxLines both set to 3, the title always takes three lines whatever the
    // name's length, and longer names are cut with an ellipsis.
    Text(
        modifier = Modifier.weight(1f),
        text = display.title,
        overflow = TextOverflow.Ellipsis,
        softWrap = true,
        maxLines = 3,
        minLines = 3,
        style = AjaxTheme.typography.productName
    )
}
