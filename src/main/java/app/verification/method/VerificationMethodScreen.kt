/*
 * Renders the screen where the user picks a verification method. VerificationMethodScreen collects
 * the view model's state, starts one load on first composition and switches between the loading,
 * error and content views. The content lays out a title, a description and two VerificationField
 * entries whose click handlers come from the caller. A field is drawn as a bordered row with
 * leading and trailing icons for a button action, or as plain text for a link.
 */
package app.verification.method

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation3.IconResources
import app.ui.components.LoadingScreen
import error.view.ErrorContent
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.theme.AppTheme
import verification.method.VerificationMethodDisplay
import verification.method.VerificationMethodDisplay.VerificationAction
import verification.method.VerificationMethodDisplay.Button as VerificationButton
import verification.method.VerificationMethodDisplay.Link as VerificationLink

/**
 * The passed modifier is applied to the outermost element only, so a caller's clickable covers the
 * whole bordered row or the whole link text.
 */
@Composable
fun VerificationField(
    modifier: Modifier = Modifier,
    display: VerificationAction,
) {
    when (display) {
        is VerificationButton -> {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .border(width = 1.dp, color = AppTheme.customColorPalette.outline)
                    .padding(AppTheme.dimens.spacingSmall),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both icons use the action text as their content description, so accessibility
                // services read the label for each image as well as for the Text.
                Image(
                    painter = painterResource(display.icon),
                    contentDescription = display.text,
                    modifier = Modifier.size(36.dp),
                )
                Spacer(
                    modifier = Modifier
                        .width(AppTheme.dimens.spacingSmall),
                )
                // Weight 1f gives the text all the width left between the two fixed 36dp icons,
                // which pushes the trailing icon to the row's end.
                Text(display.text, modifier = Modifier.weight(1f), style = AppTheme.typography.body)
                Image(
                    painter = painterResource(IconResources.trailingIcon),
                    contentDescription = display.text,
                    modifier = Modifier.size(36.dp),
                )
            }
        }

        is VerificationLink -> {
            // A link has no border, icons or padding of its own; click handling reaches it only
            // through the passed modifier.
            Text(
                display.text,
                modifier = modifier,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
            )
        }
    }
}

@Composable
fun VerificationMethod(
    display: VerificationMethodDisplay,
    onBanksClicked: () -> Unit,
    onMitekClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The column is already padded, so this spacer adds a second screen-padding gap above the
        // title.
        Spacer(modifier = Modifier.height(AppTheme.dimens.screenPadding))
        Text(display.title, style = AppTheme.typography.title)

        Spacer(modifier = Modifier.height(AppTheme.dimens.screenPadding))

        Text(display.description, style = AppTheme.typography.body)

        Spacer(modifier = Modifier.height(AppTheme.dimens.spacingLarge))
        // The bank option's clickable has no extra padding, while the second field applies its
        // vertical padding before clickable, which leaves that padding outside its touch area.
        VerificationField(
            modifier = Modifier.clickable { onBanksClicked() },
            display = display.idinButton,
        )
        VerificationField(
            modifier = Modifier.padding(vertical = AppTheme.dimens.spacingMedium)
                .clickable { onMitekClicked() },
            display = display.mitekField,
        )
    }
}

@Composable
fun VerificationMethodScreen(
    viewModel: VerificationMethodViewModel = hiltViewModel(),
    onNavigateToBanks: () -> Unit,
    onNavigateToMitek: () -> Unit,
) {
    // collectAsState recomposes the screen each time uiState emits a new value.
    val state = viewModel.uiState.collectAsState()
    // Keyed on Unit, load runs once when the screen enters composition, not on every
    // recomposition; it runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    when (val uiState = state.value) {
        is CreateCaseRequest<*> -> {
            // The type argument is erased, so the payload is cast explicitly; any payload of
            // another type throws ClassCastException here.
            VerificationMethod(uiState.data as VerificationMethodDisplay, onNavigateToBanks, onNavigateToMitek)
        }

        is ErrorState -> {
            // The error view is built only from the error display carried by the state.
            ErrorContent(display = uiState.errorDisplay)
        }

        is InitialState -> {
            // The loading screen shows until the view model emits a content or error state.
            LoadingScreen()
        }
    }
}
