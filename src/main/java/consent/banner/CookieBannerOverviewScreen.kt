/*
 * Renders the cookie consent overview in Compose and routes the user's choice back to the caller.
 * The screen composable collects the view model's display state and shows a loading screen, an
 * error view, or the overview. The overview has a title, a description, accept, reject and
 * settings buttons, and an explanation link. Accept and reject call the display's own handler and
 * then dismiss. Settings and the link only navigate. Any event from the view model's event flow
 * also dismisses the screen, and link annotation is started once when the screen enters
 * composition.
 */
package consent.banner

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.cookies.banner.CookieBannerOverviewDisplay
import app.ui.components.ButtonPrimary
import app.ui.components.ButtonTertiary
import app.ui.components.LoadingScreen
import error.view.ErrorContent
import app.ui.util.ObserveAsEvents
import app.webview.SponsorType
import ui.banner.CookieBannerColumn
import ui.banner.CookieBannerLink
import ui.banner.CookieBannerTitle
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.theme.AppTheme

@Composable
fun CookieBannerOverview(
    modifier: Modifier = Modifier,
    display: CookieBannerOverviewDisplay,
    onDismissRequest: () -> Unit,
    onNavigateToInternalWebview: (String, SponsorType) -> Unit,
    onNavigateToCookieBannerSettings: () -> Unit,
) {
    // PaddingValues takes horizontal then vertical, so every button shares the theme's button
    // padding on both axes.
    val contentPadding = PaddingValues(
        AppTheme.dimens.buttonPaddingHorizontal,
        AppTheme.dimens.buttonPaddingVertical,
    )

    Column(
        modifier = modifier
            .fillMaxSize(),
    ) {
        CookieBannerTitle(text = display.title)
        CookieBannerColumn(modifier = Modifier.fillMaxSize()) {
            CookieBannerContent(
                display = display,
                contentPadding = contentPadding,
                onDismissRequest = onDismissRequest,
                onNavigateToCookieBannerSettings = onNavigateToCookieBannerSettings,
                onNavigateToInternalWebview = onNavigateToInternalWebview,
            )
        }
    }
}

@Composable
private fun ColumnScope.CookieBannerContent(
    display: CookieBannerOverviewDisplay,
    contentPadding: PaddingValues,
    onDismissRequest: () -> Unit,
    onNavigateToCookieBannerSettings: () -> Unit,
    onNavigateToInternalWebview: (String, SponsorType) -> Unit,
) {
    Text(
        text = display.description,
        style = AppTheme.typography.body,
    )

    Spacer(Modifier.height(24.dp))

    ButtonPrimary(
        modifier = Modifier.fillMaxWidth(),
        text = display.positiveButtonText,
        contentPadding = contentPadding,
    ) {
        // The display's handler runs first and the dismissal second, so the choice is passed on
        // before the caller closes the banner.
        display.onPositiveButtonClick()
        onDismissRequest()
    }

    Spacer(Modifier.height(6.dp))

    ButtonTertiary(
        modifier = Modifier.fillMaxWidth(),
        text = display.negativeButtonText,
        contentPadding = contentPadding,
    ) {
        display.onNegativeButtonClick()
        onDismissRequest()
    }

    Spacer(Modifier.height(6.dp))

    // Unlike the reject button, this one does not dismiss; it only navigates, and the 1 dp border
    // is what sets it apart from the reject button.
    ButtonTertiary(
        modifier = Modifier.fillMaxWidth(),
        text = display.settingsButtonText,
        contentPadding = contentPadding,
        border = BorderStroke(1.dp, AppTheme.colors.border),
        onClick = onNavigateToCookieBannerSettings,
    )

    Spacer(Modifier.height(12.dp))

    // The explanation link always opens in the internal webview with SponsorType.OTHER, the same
    // type used for annotated links in the description.
    CookieBannerLink(
        modifier = Modifier.fillMaxWidth(),
        text = display.explanationLinkText,
        onClick = {
            onNavigateToInternalWebview(
                display.explanationLinkUrl,
                SponsorType.OTHER,
            )
        },
    )
}

@Composable
fun CookieBannerOverviewScreen(
    modifier: Modifier = Modifier,
    viewModel: CookieBannerViewModel = hiltViewModel(),
    onDismissRequest: () -> Unit,
    onNavigateToInternalWebview: (String, SponsorType) -> Unit,
    onNavigateToCookieBannerSettings: () -> Unit,
) {
    val state by viewModel.displayStateFlow.collectAsState()

    // Every emitted event dismisses the screen whatever its payload, so the view model can close
    // the banner without a button press.
    ObserveAsEvents(viewModel.eventFlow) {
        onDismissRequest()
    }

    val linkStyle = SpanStyle(color = AppTheme.colors.link)
    // With Unit as key this runs once per entry into composition, so the link style captured here
    // is not reapplied if the theme colour later changes.
    LaunchedEffect(Unit) {
        viewModel.annotateLinks(linkStyle) {
            onNavigateToInternalWebview(it, SponsorType.OTHER)
        }
    }

    // The CreateCaseRequest branch assumes its data is a CookieBannerOverviewDisplay, and the cast
    // throws ClassCastException for any other payload.
    when (val uiState = state) {
        is CreateCaseRequest<*> -> CookieBannerOverview(
            modifier = modifier,
            display = uiState.data as CookieBannerOverviewDisplay,
            onDismissRequest = onDismissRequest,
            onNavigateToInternalWebview = onNavigateToInternalWebview,
            onNavigateToCookieBannerSettings = onNavigateToCookieBannerSettings,
        )

        is ErrorState -> ErrorContent(
            modifier = modifier,
            display = uiState.errorDisplay,
        )

        InitialState -> LoadingScreen(
            modifier = modifier,
        )
    }
}
