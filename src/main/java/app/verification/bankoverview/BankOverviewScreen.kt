/*
 * Renders a bank selection screen driven by two state flows on the view model. On first
 * composition it asks the view model to load the bank list, then picks what to show from the
 * display state: a loading screen, an error view, or the bank list content. Tapping a bank calls
 * selectBank, and the bottom button calls fetchBankUrl with the selected bank's value. When the
 * display state turns into a bank URL, the screen hands that URL to the navigation callback. A
 * separate overlay state draws a spinner or a popup dialog on top of whatever is showing.
 */
package app.verification.bankoverview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.theme.AppTheme as AjaxTheme
import radiobutton.RadioButtonField
import popupdialog.showDisplayDialog
import error.view.ErrorContent
import app.ui.components.LoadingScreen
import betting.state.BetState
import app.ui.field.FieldDisplay
import verification2.VerificationButton

@Composable
internal fun BankOverviewScreen(
    viewModel: BankOverviewViewModel = hiltViewModel(),
    onNavigateToBankApp: (String) -> Unit,
    onNavigateBack: () -> Unit,
) {

    // Keyed on Unit, so the bank list is requested once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.getBankList()
    }

    // Both flows are collected as Compose state, so any new value recomposes the screen.
    val screenState = viewModel.displayState.collectAsState().value
    val pageOverlayState = viewModel.banksPopupState.collectAsState().value

    when (screenState) {
        is CreateCaseRequest<*> -> {
            when (val betState = screenState.data) {
                is BetState.OnDisplay -> {
                    // A tapped item with a null value is passed to selectBank as an empty string.
                    BankOverviewContent(
                        display = betState,
                        onBankClicked = { viewModel.selectBank(it.value.orEmpty()) },
                        onStartVerificationClick = viewModel::fetchBankUrl,
                    )
                }

                is BetState.OnBankUrl -> {
                    // Keyed on the URL, so navigation fires once per distinct URL rather than on
                    // every recomposition while this state stays the same.
                    LaunchedEffect(betState.url) {
                        onNavigateToBankApp(betState.url)
                    }
                }
            }
        }

        is InitialState -> LoadingScreen()
        is ErrorState -> ErrorContent(
            display = screenState.errorDisplay,
        )
    }

    // Show overlays on top
    if (pageOverlayState.isLoading) {
        // It is drawn after the main content, so the spinner paints over it.
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    // It runs only when a dialog is present, with the dialog as receiver. The positive button does
    // nothing, and dismissing the dialog navigates back.
    pageOverlayState.popupDialog?.run{

        showDisplayDialog(
            display = this,
            false,
            onPositiveButtonClicked = {},
            onDismissRequest = onNavigateBack
        )
    }

}

@Composable
fun BankOverviewContent(
    display: BetState.OnDisplay,
    onBankClicked: (FieldDisplay.RadioButtonItemDisplay) -> Unit,
    onStartVerificationClick: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AjaxTheme.dimens.spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ———————————————————————————————————————————————————————————————————
        // Title & Subtitle
        Spacer(Modifier.height(AjaxTheme.dimens.spacing))
        Text(text = display.title, style = AjaxTheme.typography.title)
        Spacer(Modifier.height(AjaxTheme.dimens.spacing))
        Text(text = display.subtitle, style = AjaxTheme.typography.subtitle)
        Spacer(Modifier.height(AjaxTheme.dimens.spacing))
        RadioButtonField(
            modifier = Modifier,
            field = display.banks,
            enabled = display.uiEnabled,
            onSelectedChange = onBankClicked
        )

        // It takes the leftover height so that the button sits below the bank list.
        Spacer(Modifier.weight(1f))

        // ———————————————————————————————————————————————————————————————————
        // Bottom button
        VerificationButton(
            display = display.button,
            onClick = { display.banks.selectedItem?.value?.let { onStartVerificationClick(it) } }
        )
    }
}
