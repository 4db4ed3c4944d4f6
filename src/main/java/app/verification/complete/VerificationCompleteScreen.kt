/*
 * Shows the outcome of the identification. VerificationCompleteScreen collects the view model's
 * state, asks it once to load the overview, and shows loading, an error, or the content.
 * VerificationComplete lays the content out as a scrollable column and passes the close,
 * create-case and checkbox callbacks to the state view.
 */
package app.verification.complete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.LoadingScreen
import app.verification.display3.VerificationCompleteDisplay
import error.view.ErrorContent
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.theme.AppTheme

/**
 * The fan's profile data beside the data the identification found: titles, the comparison and the
 * state (valid, invalid with the create-case checkbox, or case created).
 */
@Composable
fun VerificationCompleteScreen(
    viewModel: VerificationCompleteViewModel = hiltViewModel(),
    onClose: () -> Unit,
    createCaseNavigation: () -> Unit,
) {
    // Collecting the StateFlow this way recomposes the screen on each new state, starting from its
    // current value.
    val uiState by viewModel.state.collectAsState()
    // Keyed on Unit, so the load runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getVerificationCompleteOverView()
    }
    // Binding uiState to a local lets the smart casts below apply, which a delegated property does
    // not allow.
    when (val state = uiState) {
        is CreateCaseRequest<*> -> VerificationComplete(
            display = state.data as VerificationCompleteDisplay,
            onClose = onClose,
            onCreateCase = createCaseNavigation,
            onCheckChanged = viewModel::updateCheckState,
        )
        is ErrorState -> ErrorContent(display = state.errorDisplay)
        InitialState -> LoadingScreen()
    }
}

@Composable
fun VerificationComplete(
    display: VerificationCompleteDisplay,
    onClose: () -> Unit,
    onCreateCase: () -> Unit,
    onCheckChanged: (Boolean) -> Unit,
) {
    // Padding comes after verticalScroll, so it sits inside the scrolling content and scrolls with
    // it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(AppTheme.dimens.screenPadding))
        Text(display.pageTitle, style = AppTheme.typography.title)
        Spacer(modifier = Modifier.height(AppTheme.dimens.screenPadding))
        Text(display.subtitle, style = AppTheme.typography.body)
        Spacer(modifier = Modifier.height(AppTheme.dimens.screenPadding))
        comparableView(modifier = Modifier.fillMaxWidth(), display = display.comparableDisplay)
        Spacer(modifier = Modifier.height(AppTheme.dimens.screenPadding))
        Text(display.description, style = AppTheme.typography.body)
        // The second description and its spacer appear only when description2 is non-null; an
        // empty string still draws both.
        display.description2?.let {
            Spacer(modifier = Modifier.height(AppTheme.dimens.screenPadding))
            Text(it, style = AppTheme.typography.body)
        }
        Spacer(modifier = Modifier.height(AppTheme.dimens.screenPadding))
        VerificationCompleteStateView(
            display = display.state,
            onClose = onClose,
            onCreateCase = onCreateCase,
            onCheckChanged = onCheckChanged,
        )
    }
}
