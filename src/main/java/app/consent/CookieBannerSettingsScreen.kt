/*
 * Shows cookie consent settings driven by the view model's settings state and closes itself when
 * the view model emits any event. On entry it starts loading the stored preferences once, showing
 * a loading screen, an error view or the settings content depending on the current state. The
 * content is stateless: texts, checkbox states and button callbacks all come from the display
 * object, so the view model handles every change. Only the explanation link goes back to the
 * caller, which opens its URL in an internal webview.
 */
package app.consent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.cookie.banner.CookieBannerSettingsDisplay
import app.webview.SponsorType
import ui.banner.CookieBannerColumn
import ui.banner.CookieBannerLink
import ui.banner.CookieBannerTitle
import ui.checkbox.CheckBox
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.theme.AppTheme
import app.ui.components.LoadingScreen
import app.ui.components.ButtonPrimary as PrimaryButton
import app.ui.components.ButtonTertiary as SecondaryButton
import error.view.ErrorContent

/**
 * Settings screen bound to [CookieBannerViewModel].
 *
 * Navigation to the explanation link is delegated to the caller.
 */
@Composable
fun CookieBannerSettingsScreen(
    modifier: Modifier = Modifier,
    viewModel: CookieBannerViewModel = hiltViewModel(),
    onDismissRequest: () -> Unit,
    onNavigateToInternalWebview: (String, SponsorType) -> Unit
) {
    // Each new settings emission recomposes the screen, so checkbox changes show up only after the
    // view model publishes an updated display.
    val state by viewModel.settings.collectAsState()

    // Any event emitted by the view model closes the settings.
    LaunchedEffect(Unit) {
        // The Unit key starts this collector once per entry into composition, not on every
        // recomposition. It stays suspended while the screen is shown, so any number of emissions
        // each trigger a dismiss.
        viewModel.events.collect {
            onDismissRequest()
        }
    }

    // Kept in its own effect because the collect above suspends until the flow ends. Placed in the
    // same block, this call would wait behind it.
    LaunchedEffect(Unit) {
        viewModel.loadPrefs()
    }

    // Binding the delegated state to a local value lets the branches smart-cast it. The
    // CreateCaseRequest data is cast without a check, so any payload other than
    // CookieBannerSettingsDisplay throws ClassCastException.
    when (val settingsState = state) {
        InitialState -> LoadingScreen(modifier)
        is ErrorState -> ErrorContent(modifier, settingsState.errorDisplay)
        is CreateCaseRequest<*> -> CookieBannerSettings(
            modifier = modifier,
            display = settingsState.data as CookieBannerSettingsDisplay,
            onNavigateToInternalWebview = onNavigateToInternalWebview
        )
    }
}

/**
 * Renders the settings purely from the display object and never stores values of its own.
 */
@Composable
fun CookieBannerSettings(
    modifier: Modifier = Modifier,
    display: CookieBannerSettingsDisplay,
    onNavigateToInternalWebview: (String, SponsorType) -> Unit
) {
    // All three buttons share this padding, so they size consistently within the full-width
    // column.
    val buttonPadding = PaddingValues(
        horizontal = AppTheme.dimensions.buttonPaddingHorizontal,
        vertical = AppTheme.dimensions.buttonPaddingVertical
    )
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CookieBannerTitle(text = display.title)
        CookieBannerColumn(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = display.description,
                style = AppTheme.typography.body
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Both checkboxes share one callback and are told apart only by their type.
            CookieCheckBox(
                checkBox = display.analyticsCheckBox,
                onCheckedChange = display.onCheckboxCheckChanged
            )

            Spacer(modifier = Modifier.height(12.dp))

            CookieCheckBox(
                checkBox = display.marketingCheckBox,
                onCheckedChange = display.onCheckboxCheckChanged
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Accept-all is the only primary button. Reject-all and save use the tertiary style
            // beneath it.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = display.acceptAllButtonText,
                contentPadding = buttonPadding,
                onClick = display.onAcceptAllButtonClick
            )

            Spacer(modifier = Modifier.height(6.dp))

            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = display.rejectAllButtonText,
                contentPadding = buttonPadding,
                onClick = display.onRejectAllButtonClick
            )

            Spacer(modifier = Modifier.height(6.dp))

            // This uses the same component as reject-all and is told apart from it visually only
            // by this outline.
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = display.savePrefsButtonText,
                contentPadding = buttonPadding,
                border = BorderStroke(1.dp, AppTheme.colors.outline),
                onClick = display.onSavePrefsButtonClick
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The click wraps the caller's navigation callback instead of using anything from the
            // display, because navigation is delegated to the caller.
            CookieBannerLink(
                modifier = Modifier.fillMaxWidth(),
                text = display.explanationLinkText,
                onClick = { onLinkClicked(onNavigateToInternalWebview, display) }
            )
        }
    }
}

/**
 * Always sends the display's explanation URL with SponsorType.OTHER. The display decides no
 * sponsor type itself.
 */
private fun onLinkClicked(onNavigateToInternalWebview: (String, SponsorType) -> Unit, display: CookieBannerSettingsDisplay) {
    onNavigateToInternalWebview(display.explanationLinkUrl, SponsorType.OTHER)
}

/**
 * Both the box and the text column report a change as the pair of this box's type and the
 * requested checked value.
 */
@Composable
private fun CookieCheckBox(
    modifier: Modifier = Modifier,
    checkBox: CookieBannerSettingsDisplay.CookieCheckBox,
    onCheckedChange: (CookieBannerSettingsDisplay.CookieType, Boolean) -> Unit
) {
    Row(
        modifier = modifier
    ) {
        // The label is left null here because the clickable column beside the box renders it.
        CheckBox(
            checked = checkBox.isChecked,
            text = null,
            checkedChanged = { onCheckedChange(checkBox.type, it) }
        )

        Spacer(modifier = Modifier.width(12.dp))

        // Tapping the texts toggles the checkbox as well.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Sends the negation of the value shown in this composition. The type tells the
                    // shared callback which box changed.
                    onCheckedChange(checkBox.type, !checkBox.isChecked)
                }
        ) {
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = checkBox.description,
                style = AppTheme.typography.bodyBold
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = checkBox.statement,
                style = AppTheme.typography.body
            )
        }
    }
}
