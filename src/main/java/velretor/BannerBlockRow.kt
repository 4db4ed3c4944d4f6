/*
 * Renders the home banner block as a horizontal lazy row and picks a layout for each item by its
 * type. DY items go to DyBannerBlockItem with the DY click callback. All other items use the
 * generic BannerBlockItem, and they emit nothing when they lack a title or lack both image
 * sources. A click on a generic item is routed by type: sponsor items that have a URL call
 * onSponsorClick, KOTM items call onKotmClick, and any other type ignores the click.
 */
package velretor

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.banner.ui.BannerBlockItemDisplay
import app.navigation3.StringIds
import app.ui.components.NetworkImage
import ui.compose.home.HomeHorizontalLazyRow
import home.HomeBannerBlockComponentDisplay

@Composable
fun BannerBlockRow(
  modifier: Modifier = Modifier,
  display: HomeBannerBlockComponentDisplay,
  onDYItemClick: (blockId: String, blockUrl: String) -> Unit,
  onSponsorClick: (id: String, url: String, externalOpen: Boolean) -> Unit,
  onKotmClick: () -> Unit,
) {
  // Item spacing is zero here because each BannerBlockItem adds its own end padding; 2.5 visible
  // items leaves a partly shown tile as a cue that the row scrolls.
  HomeHorizontalLazyRow(
    modifier = modifier,
    visibleItemCount = 2.5f,
    itemSpacing = 0.dp,
    content = { itemWidth ->
      items(
        items = display.bannerBlockItemDisplays
      ) { bannerBlockItem ->

        when (bannerBlockItem.itemType) {
          // DY items skip the title and image check below, so they are shown even without those
          // fields.
          BannerBlockItemDisplay.BannerItemType.DY -> {
            DyBannerBlockItem(
              modifier = Modifier.animateItem(),
              display = bannerBlockItem,
              width = itemWidth,
              onItemClick = onDYItemClick
            )
          }
          else -> {
            // Items need a title and at least one image source to be shown
            if (bannerBlockItem.title == null
              || (bannerBlockItem.image == null && bannerBlockItem.imageUrl == null)
            ) return@items

            // The title non-null assertion in titleContent depends on the early return above,
            // which already dropped items with a null title.
            BannerBlockItem(
              modifier = Modifier
                .animateItem()
                .clickable {
                  // The type is checked again here because this branch receives every non-DY type,
                  // and only SPONSOR and KOTM react to a click.
                  when (bannerBlockItem.itemType) {
                    BannerBlockItemDisplay.BannerItemType.SPONSOR -> {
                      // A sponsor item with no URL does nothing when tapped, and no callback
                      // fires.
                      val url = bannerBlockItem.url ?: return@clickable
                      onSponsorClick(bannerBlockItem.id, url, bannerBlockItem.externalOpen)
                    }
                    BannerBlockItemDisplay.BannerItemType.KOTM -> onKotmClick()
                    else -> Unit
                  }
                },
              width = itemWidth,
              imageContent = {
                val imageUrl = bannerBlockItem.imageUrl
                if (imageUrl != null) {
                  // Both image sources may be set at once; the network image is drawn first.
                  NetworkImage(
                    modifier = Modifier.fillMaxSize(),
                    imageUrl = imageUrl,
                    contentDescription = stringResource(StringIds.bannerImageDescription)
                  )
                }

                val image = bannerBlockItem.image
                if (image != null) {
                  // A resource image is drawn after the network image in the same Box, so when
                  // both exist it covers the network image.
                  Image(
                    painter = painterResource(id = image),
                    contentDescription = stringResource(id = StringIds.bannerImageDescription),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                  )
                }
              },
              titleContent = {
                BannerBlockItemText(
                  text = bannerBlockItem.title!!
                )
              }
            )
          }
        }
      }
    }
  )
}
