/*
 * Reads the in-progress popup display from the mapper once, when the Hilt view model is built, and
 * lays out its title, message and positive-button text in a full-screen column. The view model
 * keeps no other state and never replaces the display, so every recomposition shows the same
 * texts. Closing is left entirely to the caller's onClose, which the button calls directly.
 */
package app.verification.inreview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import app.ui.components.ButtonPrimary
import dagger.hilt.android.lifecycle.HiltViewModel
import ok.VerificationInProgressMapper
import popupdialog.PopupDialogDisplay
import ui.theme.AppTheme
import javax.inject.Inject

@HiltViewModel
class InReviewViewModel @Inject constructor(
    verificationInProgressMapper: VerificationInProgressMapper,
) : ViewModel() {
    /**
     * Set once when the view model is constructed and kept for its lifetime, so the texts survive
     * recomposition and configuration changes.
     */
    val display: PopupDialogDisplay = verificationInProgressMapper.getVerificationInProgress()
}

/**
 * The fan's case is being reviewed: the in-progress texts and a button that closes the flow.
 */
@Composable
fun InReviewContent(
    viewModel: InReviewViewModel = hiltViewModel(),
    onClose: () -> Unit,
) {
    val display = viewModel.display
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(AppTheme.dimens.screenPadding))
        Text(display.title, style = AppTheme.typography.title)
        Spacer(modifier = Modifier.height(AppTheme.dimens.screenPadding))
        Text(display.message, style = AppTheme.typography.body)
        // The weighted spacer takes the column's leftover height and pushes the button to the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        ButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            text = display.positiveButton,
            onClick = onClose,
        )
    }
}
