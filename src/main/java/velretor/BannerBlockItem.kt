/*
 * Lays out one banner tile as a fixed-width column, with an image slot above a title slot. Callers
 * supply both slots as composable lambdas. BannerBlockItemText supplies the usual title, cut to
 * two lines with an ellipsis. The end padding on each tile spaces neighbouring tiles in a row.
 */
package velretor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import ui.theme.AppTheme

@Composable
fun BannerBlockItem(
  modifier: Modifier = Modifier,
  width: Dp,
  imageContent: @Composable () -> Unit,
  titleContent: @Composable () -> Unit,
) {
  // The padding comes after width, so it sits inside the given width: the content gets the width
  // minus itemSpacing, and tile-to-tile spacing needs no gap from the row.
  Column(
    modifier = modifier
      .width(width)
      .padding(end = AppTheme.dimens.itemSpacing),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // The height comes from the full content width, so the image area always keeps the theme's
    // banner shape; for example, a ratio of 2 on a 150dp content width would give 75dp.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(
          AppTheme.ratios.banner
        )
    ) {
      imageContent()
    }

    // The title area takes only the height its text needs (at most two lines), set off from the
    // image by the same itemSpacing.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(top = AppTheme.dimens.itemSpacing)
    ) {
      titleContent()
    }
  }
}

@Composable
fun BannerBlockItemText(
  modifier: Modifier = Modifier,
  text: String
) {
  Text(
    text = text,
    modifier = modifier,
    overflow = TextOverflow.Ellipsis,
    maxLines = 2,
    style = AppTheme.typography.bannerTitle
  )
}
