/*
 * Renders the profile screen's column of grey secondary buttons and a separate primary logout
 * button, all with the same theme padding and full width. Labels come from the ProfileMainDisplay
 * snapshot. Most clicks pass straight through to ProfileNavHostCallback navigation lambdas. The
 * customer-number button instead picks, from the user's verification state, between navigating to
 * verification and asking the caller to show the in-process dialog. Neither composable remembers
 * any state of its own, so each recomposition is driven entirely by the display and callbacks
 * passed in.
 */
package profile.main.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ButtonPrimary
import app.ui.components.ButtonSecondary
import display.ProfileMainDisplay
import display.UserVerificationState
import profilenavigation.ProfileNavHostCallback
import ui.theme.AppTheme

/**
 * Buttons are stacked top to bottom in declaration order: account, my interests, customer number,
 * live chat; reordering the calls reorders the screen.
 */
@Composable
internal fun ProfileGreyButtons(
    display: ProfileMainDisplay,
    onShowUserVerificationInProcessDialog: () -> Unit,
    profileNavHostCallback: ProfileNavHostCallback,
) {
    val dimensions = AppTheme.dimens
    Column(modifier = Modifier) {
        ButtonSecondary(
            text = display.accountButtonText,
            textAlign = TextAlign.Start,
            onClick = profileNavHostCallback.onNavigateToAccount,
            modifier = Modifier.padding(
                horizontal = dimensions.spaceExtraLarge,
                vertical = dimensions.spaceExtraSmall
            ).fillMaxWidth(),
        )
        ButtonSecondary(
            text = display.myInterestsButtonText,
            textAlign = TextAlign.Start,
            onClick = profileNavHostCallback.onNavigateToMyInterests,
            modifier = Modifier.padding(
                horizontal = dimensions.spaceExtraLarge,
                vertical = dimensions.spaceExtraSmall
            ).fillMaxWidth(),
        )
        // The label here is the customer number itself, and, unlike its siblings, this button
        // builds its click handler inline because the destination depends on verification state.
        ButtonSecondary(
            text = display.customerNumber,
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(
                horizontal = dimensions.spaceExtraLarge,
                vertical = dimensions.spaceExtraSmall
            ).fillMaxWidth(),
            onClick = {
                when (display.userVerificationState) {
                    // Unverified and partially verified users always go straight to verification,
                    // with no extra data check.
                    UserVerificationState.NOT_VALIDATED, UserVerificationState.INCOMPLETE -> profileNavHostCallback.onNavigateToVerification()
                    UserVerificationState.VALIDATED -> {
                        // A validated user goes to verification only when
                        // display.isAjaxMitekDataFilled is true. Otherwise the in-process dialog is
                        // shown and nothing navigates.
                        if (display.isAjaxMitekDataFilled) {
                            profileNavHostCallback.onNavigateToVerification()
                        } else {
                            // The dialog is raised through the caller's lambda, so whoever renders
                            // this composable owns the dialog's visibility state.
                            onShowUserVerificationInProcessDialog()
                        }
                    }
                }
            },
        )
        ButtonSecondary(
            text = display.gotoLiveChatButtonText,
            textAlign = TextAlign.Start,
            onClick = profileNavHostCallback.onNavigateToLiveChat,
            modifier = Modifier.padding(
                horizontal = dimensions.spaceExtraLarge,
                vertical = dimensions.spaceExtraSmall
            ).fillMaxWidth(),
        )
    }
}

/**
 * Uses the primary style rather than the grey secondary one, but keeps the same horizontal and
 * vertical padding so it lines up with the buttons above.
 */
@Composable
internal fun ProfileLogoutButton(
    text: String,
    onClick: () -> Unit,
) {
    val dimensions = AppTheme.dimens
    ButtonPrimary(
        text = text,
        onClick = onClick,
        modifier = Modifier.padding(
            horizontal = dimensions.spaceExtraLarge,
            vertical = dimensions.spaceExtraSmall
        ).fillMaxWidth(),
    )
}
