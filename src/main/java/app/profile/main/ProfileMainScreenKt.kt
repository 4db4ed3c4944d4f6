/*
 * Renders the profile main screen from three view-model state flows: uiState picks a loading
 * screen, the profile overview or an error view, while the dialog and navigation-event flows add
 * popups on top whenever they hold a value. On first composition it records analytics and then
 * asks the view model to load profile details. ProfileMainOverview lays out the profile content
 * and owns a QR bottom sheet. Changes in that sheet's state are fed to WindowFlagCollector, so the
 * window's brightness and capture flags follow the sheet.
 */
package app.profile.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics3.AnalyticsViewModel
import app.analytics.screen.AccountOverview
import popupdialog.PopupDialog
import profile.main.components.OnTokenError
import profile.main.components.ProfileGreyButtons
import profile.main.components.ProfileSeasonCardPager
import profile.main.components.OnError
import profile.main.components.ProfileHeaderIcons
import profile.main.components.ProfileHeaderText
import profile.main.components.ProfileLogoutButton
import profile.main.components.ProfileQrCodeCard
import display.ProfileMainDisplay
import app.profile.main.display.ProfileScreenName
import profilenavigation.ProfileNavHostCallback
import app.ui.components.EdgeToEdgeSurface
import app.ui.components.LoadingScreen
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.theme.AppTheme
import app.util.findActivity

@Composable
fun ProfileMainScreen(
    modifier: Modifier = Modifier,
    viewModel: ProfileMainViewModel = hiltViewModel(),
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    profileNavHostCallback: ProfileNavHostCallback,
) {
    val uiState by viewModel.uiState.collectAsState()
    val errorPopup by viewModel.dialogState.collectAsState()
    val popupDialog by viewModel.navigationEvent.collectAsState()

    // Calls logout before navigating to login; the overview and the token-error popup share this
    // lambda, so both log out the same way.
    val onLogout: () -> Unit = {
        viewModel.logout()
        profileNavHostCallback.onNavigateToLogin()
    }

    // A constant key means this runs once when the screen enters composition and is not restarted
    // on recomposition; both analytics calls are made before loading is requested.
    LaunchedEffect(null) {
        analyticsViewModel.trackAnalytic(AccountOverview())
        analyticsViewModel.trackPageView(ProfileScreenName.MAIN.stringValue)
        viewModel.loadProfileMainDetails()
    }

    when (val state = uiState) {
        InitialState -> LoadingScreen()
        is CreateCaseRequest<*> -> {
            // CreateCaseRequest here must carry a ProfileMainDisplay; any other payload fails this cast
            // at runtime.
            val display = state.data as ProfileMainDisplay
            ProfileMainOverview(
                modifier,
                display,
                { viewModel.showUserVerificationInProcessDialog() },
                onLogout,
                profileNavHostCallback,
            )
        }
        is ErrorState -> OnError(state.errorDisplay)
    }

    // Drawn in addition to whichever uiState branch is showing; it can log out or navigate up.
    errorPopup?.let { popup ->
        OnTokenError(popup, onLogout, profileNavHostCallback.onNavigateUp)
    }

    // Dismiss and confirm both only call dismissDialog, and cancel has no action here.
    popupDialog?.let { popup ->
        PopupDialog(
            display = popup,
            onDismiss = { viewModel.dismissDialog() },
            onCancel = {},
            onConfirm = { viewModel.dismissDialog() },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileMainOverview(
    modifier: Modifier = Modifier,
    display: ProfileMainDisplay,
    onShowUserVerificationInProcessDialog: () -> Unit,
    onLogout: () -> Unit,
    profileNavHostCallback: ProfileNavHostCallback,
) {
    // With partial expansion skipped, the sheet is either Hidden or fully expanded, and the
    // collector treats every non-Hidden value as open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on display, so each new display resets the sheet to display.openQrDialog and drops any
    // toggle made before it.
    var showQrSheet by remember(display) { mutableStateOf(display.openQrDialog) }
    // This may be null; the collector then ignores every sheet change.
    val activity = LocalContext.current.findActivity()
    val dimensions = AppTheme.dimensions

    // Adjusts screen security and brightness whenever the QR sheet opens or closes.
    LaunchedEffect(Unit) {
        // The Unit key starts the collection once, so it is not restarted when display changes.
        // snapshotFlow first emits the current value, Hidden, which restores brightness and clears
        // the secure flag right away. After that it emits only when currentValue changes, for
        // example Hidden to Expanded on open and back to Hidden on close.
        snapshotFlow { sheetState.currentValue }.collect(WindowFlagCollector(activity))
    }

    EdgeToEdgeSurface(
        modifier = modifier,
        color = AppTheme.colors.background,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            ProfileHeaderIcons(profileNavHostCallback)
            ProfileHeaderText(display.fullName, display.emailAddress)
            // The pager is skipped entirely when there are no cards.
            if (display.cards.isNotEmpty()) {
                ProfileSeasonCardPager(display.cards)
            }
            // Each tap flips the sheet, so a tap while it is open closes it.
            ProfileQrCodeCard(display.qrCodeCardText, { showQrSheet = !showQrSheet })
            ProfileGreyButtons(display, onShowUserVerificationInProcessDialog, profileNavHostCallback)
            ProfileLogoutButton(display.logoutButtonText, onLogout)
        }

        // The sheet is composed only while showQrSheet is true; onDismissRequest clears it, which
        // removes the sheet from composition.
        if (showQrSheet) {
            ModalBottomSheet(
                onDismissRequest = { showQrSheet = false },
                sheetState = sheetState,
                shape = RoundedCornerShape(
                    topStart = dimensions.cornerRadius,
                    topEnd = dimensions.cornerRadius,
                ),
            ) {
                ProfileQrModalSheetLayout(display)
            }
        }
    }
}
