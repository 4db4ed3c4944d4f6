/*
 * Drives the document-scan screen from the view model's two state flows. The screen state picks
 * the overview, error or loading content, and the popup state adds a spinner and a dialog on top.
 * In the overview, the button calls updateInactive(true). The permission requester and the
 * workflow are composed only while the display's flags ask for them. A permission result calls
 * updateInactive(false), and a grant also calls updateActive(true). A workflow result calls
 * updateActive(false) and then submitCapture.
 */
package app.verification.ui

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.permission.camera.CameraPermissionRequester
import app.renbedex.view.RenbedexWorkflow
import app.ui.components.LoadingScreen
import error.view.ErrorContent
import popupdialog.showDisplayDialog
import radiobutton.RadioButtonField
import renbedex.display.RenbedexOverviewDisplay
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.theme.AppTheme as AjaxTheme
import verification2.VerificationButton

/**
 * The document scan, written from its caller (VerificationNavHost) over [VerificationViewModel]: the document
 * types to choose from; the button asks for the camera permission, then starts the SDK's workflow for the chosen
 * document; its result goes to the document check, and the view model's popup closes the flow.
 */
@Composable
fun RenbedexContent(
    onClose: () -> Unit,
    viewModel: VerificationViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so the load runs once when the composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadRenbedexOverview()
    }
    val screenState = viewModel.displayState.collectAsState().value
    val popupState = viewModel.popupState.collectAsState().value

    // The cast holds only if the view model puts a RenbedexOverviewDisplay in CreateCaseRequest;
    // any other data throws ClassCastException here.
    when (screenState) {
        is CreateCaseRequest<*> -> RenbedexOverviewContent(screenState.data as RenbedexOverviewDisplay, viewModel)
        is ErrorState -> ErrorContent(display = screenState.errorDisplay)
        else -> LoadingScreen()
    }

    // Drawn after the content in a full-size box, so the spinner sits centred on top of whichever
    // state is shown.
    if (popupState.isLoading) {
        Box(modifier = Modifier.fillMaxSize()) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
    // Dismissing and confirming both call onClose, so any popup ends the flow.
    popupState.popupDialog?.run {
        showDisplayDialog(display = this, onDismissRequest = onClose, onPositiveButtonClicked = onClose)
    }
}

@Composable
private fun RenbedexOverviewContent(display: RenbedexOverviewDisplay, viewModel: VerificationViewModel) {
    // Held with remember, so it survives recomposition but resets when this content leaves
    // composition.
    var cameraPermissionDenied by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AjaxTheme.dimens.spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(AjaxTheme.dimens.spacing))
        Text(text = display.title, style = AjaxTheme.typography.title)
        Spacer(Modifier.height(AjaxTheme.dimens.spacing))
        Text(text = display.subtitle, style = AjaxTheme.typography.subtitle)
        Spacer(Modifier.height(AjaxTheme.dimens.spacing))
        RadioButtonField(
            modifier = Modifier,
            field = display.options,
            enabled = display.uiEnabled,
            onSelectedChange = { viewModel.selectOption(it.value.orEmpty()) },
        )
        if (cameraPermissionDenied) {
            Text(text = display.noCameraPermissionError, style = AjaxTheme.typography.subtitle)
        }
        Spacer(Modifier.weight(1f))
        VerificationButton(display = display.button, onClick = { viewModel.updateInactive(true) })
    }

    // The callback clears the inactive state before recording the outcome, and a denial shows the
    // no-permission text above the button.
    if (display.showCameraPermissionRequest) {
        CameraPermissionRequester(onResult = { granted ->
            viewModel.updateInactive(false)
            cameraPermissionDenied = !granted
            if (granted) viewModel.updateActive(true)
        })
    }
    val documentType = display.renbeDexVerificationType
    // A null document type keeps the workflow out even while its flag is set.
    if (display.showRenbedexWorkFlow && documentType != null) {
        RenbedexWorkflow(documentType) { result ->
            viewModel.updateActive(false)
            viewModel.submitCapture(result)
        }
    }
}
