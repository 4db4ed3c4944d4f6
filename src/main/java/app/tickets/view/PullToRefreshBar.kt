package app.tickets.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.AppTheme

/**
 * The strip above the tickets list that the pull-to-refresh indicator comes down over.
 */
@Composable
fun pullToRefreshBar(modifier: Modifier = Modifier) {
    Spacer(modifier.height(AppTheme.dimens.spacing))
}
