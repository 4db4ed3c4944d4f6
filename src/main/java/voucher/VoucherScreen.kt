/*
 * Shows one voucher loaded by id. VoucherScreen starts the load, watches the view model's state
 * and picks one of three bodies. VoucherContent lays out a loaded display, and copyCode puts the
 * code on the clipboard when it is tapped.
 */
package voucher

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation3.StringIds
import app.ui.components.ButtonPrimary
import app.ui.components.EdgeToEdgeSurface
import app.ui.components.LoadingScreen
import app.ui.components.NetworkImage
import error.view.ErrorContent
import navigation.TicketNavigationCallback
import ui.theme.AppTheme
import voucher.ui.VoucherViewModel
import voucher4.VoucherDisplay
import voucher4.VoucherState

/**
 * One voucher of the fan's list: its logo, title, code (a tap copies it), description and the button to the
 * partner's page, which opens in the external browser.
 */
@Composable
fun VoucherScreen(
    voucherId: String,
    ticketNavigationCallback: TicketNavigationCallback,
    viewModel: VoucherViewModel = hiltViewModel(),
) {
    // The effect is keyed on voucherId, so the load runs when the screen enters and again only
    // when the id changes, not on every recomposition.
    LaunchedEffect(voucherId) { viewModel.loadVoucher(voucherId) }
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started, so a
    // backgrounded screen takes no updates until it returns.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    EdgeToEdgeSurface {
        // The state is copied into a local val so that it can be smart cast to Success or Failure;
        // a delegated property cannot be smart cast.
        when (val uiState = state) {
            is VoucherState.Success -> VoucherContent(
                display = uiState.display,
                onOpenUrl = ticketNavigationCallback.onNavigateToExternalBrowser,
            )
            is VoucherState.Failure -> ErrorContent(display = uiState.error)
            // Empty is treated as still loading.
            VoucherState.Empty -> LoadingScreen()
        }
    }
}

@Composable
private fun VoucherContent(display: VoucherDisplay, onOpenUrl: (String) -> Unit) {
    // The context is taken during composition because copyCode runs later in a click handler,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
    ) {
        NetworkImage(
            modifier = Modifier.fillMaxWidth(),
            imageUrl = display.logoUrl,
            contentDescription = stringResource(StringIds.voucherImageDescription),
        )
        Text(text = display.availableUntil, style = AppTheme.typography.caption)
        Text(text = display.title, style = AppTheme.typography.title)
        Text(text = display.codeHeader, style = AppTheme.typography.subtitle)
        Text(
            modifier = Modifier.clickable { copyCode(context, display) },
            text = display.codeValue,
            style = AppTheme.typography.body,
        )
        Text(text = display.descriptionHeader, style = AppTheme.typography.subtitle)
        Text(text = display.descriptionValue, style = AppTheme.typography.body)
        // The button hands display.url to the navigation callback, and this screen opens nothing
        // itself.
        ButtonPrimary(text = display.buttonText, onClick = { onOpenUrl(display.url) })
    }
}

private fun copyCode(context: Context, display: VoucherDisplay) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The voucher title becomes the clip's label, and the code becomes its text.
    clipboard.setPrimaryClip(ClipData.newPlainText(display.title, display.codeValue))
    // The toast text is display.copyCodeToastText, which VoucherUiMapper has already built from
    // the code.
    Toast.makeText(context, display.copyCodeToastText, Toast.LENGTH_SHORT).show()
}
