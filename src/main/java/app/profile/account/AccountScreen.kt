package app.profile.account

import login.LoginViewModel
import app.analytics.screen.AccountUserAccount
import app.analytics3.AnalyticsViewModel
import app.profile.account.ProfileAccountViewModel
import app.ui.components.LoadingView
import app.account.AccountDisplay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import popupdialog.PopupDialogDisplay
import popupdialog.showDisplayDialog
import profilenavigation.ProfileNavHostCallback
import display.AccountMenuItem
import accountview.AccountOverview
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import error.view.ErrorContent

@Composable
fun ProfileAccountScreen(
    viewModel: ProfileAccountViewModel = hiltViewModel(),
    loginViewModel: LoginViewModel = hiltViewModel(),
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    profileNavHostCallback: ProfileNavHostCallback,
) {
    val uiState = viewModel.uiState.collectAsState()
    val errorState = viewModel.errorState.collectAsState()
    val events = viewModel.events

    // The constant key runs this once on first composition, so recomposition neither re-tracks the
    // page view nor reloads the profile.
    LaunchedEffect(null) {
        analyticsViewModel.trackAnalytic(AccountUserAccount())
        analyticsViewModel.trackPageView(AccountMenuItem.MY_ACCOUNT.stringValue)
        viewModel.loadProfileAccount()
    }

    // Every emitted event, whatever its value, logs the user out and goes to login.
    LaunchedEffect(Unit) {
        events.collect {
            loginViewModel.logout()
            profileNavHostCallback.onNavigateToLogin()
        }
    }

    when (val state = uiState.value) {
        is CreateCaseRequest<*> -> {
            // The data must be an AccountDisplay; any other type makes the cast throw.
            AccountOverview(
                display = state.data as AccountDisplay,
                onNavigateBack = profileNavHostCallback.onNavigateUp,
                onSaveClicked = viewModel::saveProfileAccount,
                onResetPasswordClicked = profileNavHostCallback.onStartResetPassword,
                onDeleteProfileClicked = viewModel::deleteProfile,
                onBirthdateChanged = viewModel::updateBirthdate
            )
        }
        is ErrorState -> ErrorContent(
            display = state.errorDisplay
        )
        InitialState -> LoadingView()
    }

    // A null error state adds nothing over the main content.
    errorState.value?.let { state ->
        when (state) {
            is CreateCaseRequest<*> -> {
                // The data must be a PopupDialogDisplay. Dismissing does nothing; only the button
                // navigates up.
                showDisplayDialog(
                    display = (state.data as PopupDialogDisplay),
                    onDismissRequest = { },
                    onPositiveButtonClicked = profileNavHostCallback.onNavigateUp
                )
            }

            is ErrorState -> ErrorContent(
                display = state.errorDisplay
            )

            InitialState -> LoadingView()
        }
    }
}
