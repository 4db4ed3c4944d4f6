/*
 * Renders one banner block item from the state of its own view model, first asking that view model
 * to load data for the given display. Each new state is animated in, and nothing is drawn until
 * the state holds an item. While the state is loading, the item shimmers and clicks are ignored.
 * Once loaded, a click on an item that has a url passes the item id and url to the caller. The
 * image and the title are each drawn only when the item has them.
 */
package velretor

import app.R
import app.banner.ui.BannerBlockItemDisplay
import app.navigation3.StringIds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.ui.components.NetworkImage
import app.ui.components.SkeletonText
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import ui.theme.AppTheme
import ui.theme.shimmer

/**
 * The view model is keyed by the display id, so each banner id gets its own view model and state
 * within the same owner.
 */
@Composable
fun DyBannerBlockItem(
    modifier: Modifier = Modifier,
    display: BannerBlockItemDisplay,
    width: Dp,
    viewModel: DyBannerBlockViewModel = hiltViewModel(key = display.id),
    onItemClick: (blockId: String, blockUrl: String) -> Unit,
) {
    // Keyed on the view model, so the load starts when the item enters composition or gets a new
    // view model, and is not repeated on recomposition.
    LaunchedEffect(viewModel) {
        viewModel.loadDisplay(display)
    }
    // Each new state emitted by the view model recomposes this function.
    val uiState by viewModel.state.collectAsState()
    // A change of state, such as from the loading state to the loaded one, is animated.
    AnimatedContent(
        targetState = uiState,
        label = "DyBannerBlockItemAnim",
    ) { state ->
        // The item and the loading flag are both taken from the animated state.
        val displayItem = state.item ?: return@AnimatedContent
        val itemModifier = modifier
            .shimmer(visible = state.isLoading, scale = 0.85f)
            .clickable {
                // Clicks during loading do nothing.
                if (!state.isLoading) {
                    // An item with no url does nothing on click.
                    displayItem.url?.let { url ->
                        onItemClick(displayItem.id, url)
                    }
                }
            }
        BannerBlockItem(
            modifier = itemModifier,
            width = width,
            imageContent = {
                val imageUrl = displayItem.imageUrl
                if (imageUrl != null) {
                    NetworkImage(
                        modifier = Modifier.fillMaxWidth(),
                        imageUrl = imageUrl,
                        contentDescription = stringResource(StringIds.bannerImageDescription),
                        placeholder = R.drawable.banner_placeholder,
                    )
                }
            },
            titleContent = {
                val text = displayItem.title
                if (text != null) {
                    // The title shimmers only while the state is loading, and BannerBlockItemText
                    // draws the text itself.
                    SkeletonText(
                        text = text,
                        shimmer = state.isLoading,
                        style = AppTheme.typography.bannerTitle,
                        lines = 2,
                    ) {
                        BannerBlockItemText(text = text)
                    }
                }
            },
        )
    }
}
