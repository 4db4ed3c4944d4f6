package ui.articledetail.header

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.articledetail.collectAlphaFloatState
import app.articledetail.collectAlphaFloatStateOrNull
import app.articledetail3.HeaderDisplay
import g0.W_2
import o0.D_2
import ui.theme.AppTheme

@Composable
fun ArticleDetailRegularHeader(
    display: HeaderDisplay.Regular,
    modifier: Modifier = Modifier,
    articleDetailStyle: D_2?,
    imageSource: W_2?,
    onNavigateBack: () -> Unit,
    onOpenShareDialog: (ShareToastDisplay?) -> Unit,
) {
    // The style's alpha takes precedence over the image source's; a fully opaque background is
    // used only when both are null.
    val alpha = when {
        articleDetailStyle != null -> articleDetailStyle.collectAlphaFloatStateOrNull().floatValue
        imageSource != null -> imageSource.collectAlphaFloatState().floatValue
        else -> 1F
    }
    // Only the background colour takes the alpha, so the header content stays opaque while its
    // backdrop fades.
    val contentModifier = modifier.background(
        color = AppTheme.colors.background
            .copy(alpha = alpha)
    )
    ArticleDetailContent(
        modifier = contentModifier,
        display = display.shareChooserDisplay,
        onNavigateBack = onNavigateBack,
        onOpenShareDialog = onOpenShareDialog,
    )
}
