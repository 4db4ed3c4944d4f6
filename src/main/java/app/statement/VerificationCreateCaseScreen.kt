/*
 * Shows a form where the user writes a statement and submits it to create a case.
 * VerificationCreateCaseScreen collects the view model's state, asks it for the display once, and
 * chooses what to draw from the state's type: the form, an error view or a full loading screen.
 * The stateless VerificationCreateCase draws everything from a VerificationCreateCaseDisplay and
 * sends edits and taps back through callbacks. The submit callback is handed a function that
 * navigates to the in-review screen, so the view model decides whether and when that happens.
 */
package app.statement

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.ButtonPrimary
import app.ui.components.LoadingScreen
import app.ui.components.LoadingView
import error.view.ErrorContent
import app.ui.field.InputFieldDefaults
import app.ui.field.TextInputField
import app.verification5.VerificationCreateCaseDisplay
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.theme.AppTheme as AjaxTheme

/**
 * The submit callback takes a follow-up action instead of navigating itself; height sizes only the
 * text field, 200 dp unless the caller passes another value.
 */
@Composable
fun VerificationCreateCase(
    modifier: Modifier = Modifier,
    display: VerificationCreateCaseDisplay,
    height: Dp = 200.dp,
    onUserStatementTextChanged: (String) -> Unit,
    onCreateCaseButtonClicked: ((() -> Unit) -> Unit),
    onNavigateToInReview: () -> Unit,
) {
    // Box stacks its children in order, so the loader drawn after the column appears on top of the
    // form.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(AjaxTheme.dimens.spacingMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(AjaxTheme.dimens.spacingMedium))
            Text(
                text = display.title,
                style = AjaxTheme.typography.title,
            )
            Spacer(modifier = Modifier.height(AjaxTheme.dimens.spacingMedium))
            Text(
                text = display.description,
                style = AjaxTheme.typography.body,
            )
            Spacer(modifier = Modifier.height(AjaxTheme.dimens.spacingMedium))
            // Sentence capitalization is only a hint to the keyboard; each edit goes straight to
            // onUserStatementTextChanged.
            TextInputField(
                modifier = Modifier.height(height),
                display = display.textFieldDisplay,
                keyboardOptions =
                KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                ),
                colors =
                InputFieldDefaults.copyDefaults().copy(
                    backgroundColor = AjaxTheme.colors.inputBackground,
                    borderColor = AjaxTheme.customColorPalette.inputBorder,
                    focusedBorderColor = AjaxTheme.customColorPalette.inputFocusedBorder,
                ),
                onValueChange = onUserStatementTextChanged,
            )
            Spacer(modifier = Modifier.height(AjaxTheme.dimens.spacingLarge))
            // The count text fades in and out instead of making the button jump when its
            // visibility flips.
            AnimatedVisibility(
                visible = display.characterCountTextVisible,
                content = {
                    Text(
                        text = display.characterCountText,
                        color = AjaxTheme.colors.characterCount,
                        style = AjaxTheme.typography.caption,
                    )
                },
            )
            Spacer(modifier = Modifier.weight(1f))
            // A tap works only while display.buttonEnabled is true.
            ButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                text = display.buttonText,
                enabled = display.buttonEnabled,
                onClick = {
                    onCreateCaseButtonClicked {
                        // Runs only if the view model calls the lambda it was given.
                        onNavigateToInReview()
                    }
                },
            )
        }

        // The loader is added over the form, not in its place, so the form stays composed beneath
        // it.
        if (display.showLoader) {
            LoadingView()
        }
    }
}

@Composable
fun VerificationCreateCaseScreen(
    viewModel: UserStatementViewModel = hiltViewModel(),
    onNavigateToInReview: () -> Unit,
) {
    val uiState by viewModel.state.collectAsState()
    // Keyed on Unit, this runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getVerificationCreateCaseDisplay()
    }
    // Binding the delegated state to a local val lets each branch smart-cast it.
    when (val state = uiState) {
        is CreateCaseRequest<*> ->
            VerificationCreateCase(
                display = state.data as VerificationCreateCaseDisplay,
                onUserStatementTextChanged = viewModel::updateUserStatement,
                onCreateCaseButtonClicked = viewModel::postStatementAndNavigate,
                onNavigateToInReview = onNavigateToInReview,
            )
        is ErrorState -> ErrorContent(display = state.errorDisplay)
        // A state matching none of these branches draws nothing.
        InitialState -> LoadingScreen()
    }

}
