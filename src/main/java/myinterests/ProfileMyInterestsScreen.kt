/*
 * Renders the interests screen from the view model's UiState: the form once data is loaded, an
 * error screen on failure, and a spinner before the first state.
 */
package myinterests

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.interests.MyInterestsDisplay
import app.ui.components.EdgeToEdgeSurface
import app.ui.components.LoadingView
import error.view.ErrorContent
import popupdialog.showDisplayDialog
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.theme.AppTheme
import uk.MyInterestsOverview

/**
 * The fan's interests: the overview form over the view model's state, with the "saved" dialog
 * after a save. Back and the dialog's button go up to the profile.
 */
@Composable
fun ProfileMyInterestsScreen(
    viewModel: MyInterestsViewModel = hiltViewModel(),
    onProfileClick: () -> Unit,
) {
    when (val state = viewModel.state.collectAsState().value) {
        is CreateCaseRequest<*> -> {
            // The cast expects the view model to put only a MyInterestsDisplay in
            // CreateCaseRequest; other data would throw a ClassCastException here.
            val display = state.data as MyInterestsDisplay
            EdgeToEdgeSurface(color = AppTheme.colors.background) {
                MyInterestsOverview(
                    display = display,
                    callback = viewModel.actions,
                    onSaveMyInterests = viewModel::updateMyInterests,
                    onNavigateBack = onProfileClick,
                )
            }
            // LoadingView is emitted after the form and in addition to it while showLoading is
            // set, so the form stays composed during a save.
            if (display.showLoading) LoadingView()
            // Dismissing the dialog and pressing its button both call onProfileClick, so either
            // way of closing the saved popup leaves for the profile.
            display.popupDisplay?.let { popup ->
                showDisplayDialog(
                    display = popup,
                    onDismissRequest = onProfileClick,
                    onPositiveButtonClicked = onProfileClick,
                )
            }
        }
        is ErrorState -> ErrorContent(display = state.errorDisplay)
        InitialState -> LoadingView()
    }
}
