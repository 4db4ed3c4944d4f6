package app.config2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.screen.AccountSettings
import app.analytics3.AnalyticsViewModel
import cookiebanner.CookieBannerPopupScreen
import app.ui.components.ButtonBack
import app.ui.components.ButtonTertiary
import app.ui.components.EdgeToEdgeSurface
import app.ui.components.LoadingView
import error.view.ErrorContent
import dropdown.DropdownBox
import app.ui.field.FieldDisplay
import app.ui.notification.NotificationSwitch
import app.webview.SponsorType
import ui.state.ErrorState
import ui.state.CreateCaseRequest
import ui.state.InitialState
import ui.theme.AppTheme
import display.AccountMenuItem
import profilenavigation.ProfileNavHostCallback
import profile.settings.ProfileSettingsDisplayModel

/**
 * This entry point tracks the page view and triggers a refresh. It then renders loading, error or
 * the settings overview depending on the view model state.
 */
@Composable
fun ProfileSettingsScreen(
    modifier: Modifier = Modifier,
    viewModel: ProfileSettingsViewModel = hiltViewModel(),
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    profileNavHostCallback: ProfileNavHostCallback,
) {
    // The key is a constant, so this block runs once each time the screen enters composition and
    // not on recomposition. The two analytics calls fire before the settings refresh is requested,
    // and a refresh is requested on every entry.
    LaunchedEffect(key1 = null) {
        analyticsViewModel.trackPageView(AccountMenuItem.SETTINGS.stringValue)
        analyticsViewModel.trackAnalytic(AccountSettings())
        viewModel.refreshProfileSettings()
    }
    // Each new uiState emission recomposes this branch. The loading view shows until the refresh
    // produces data or an error.
    when (val uiState = viewModel.uiStateFlow.collectAsState().value) {
        is CreateCaseRequest<*> -> ProfileSettingsOverview(
            modifier,
            uiState.data as ProfileSettingsDisplayModel,
            profileNavHostCallback,
            viewModel::changeLanguage,
            viewModel::togglePushNotifications,
            viewModel::updatePushNotifications
        )
        is ErrorState -> ErrorContent(display = uiState.errorDisplay)
        InitialState -> LoadingView()
    }
}

/**
 * with(AppTheme.dimens) brings spaceExtraLarge and spaceMedium into scope for the spacing below.
 */
@Composable
private fun ProfileSettingsOverview(
    modifier: Modifier = Modifier,
    displayModel: ProfileSettingsDisplayModel,
    profileNavHostCallback: ProfileNavHostCallback,
    onLanguageSelected: (String) -> Unit,
    onNotificationChange: (Boolean) -> Unit,
    onGoalAlertChange: (Boolean) -> Unit
) = with(AppTheme.dimens) {
    Box(modifier = modifier) {
        EdgeToEdgeSurface(color = AppTheme.colors.background) {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize().padding(spaceExtraLarge)) {
                    ButtonBack(onClick = profileNavHostCallback.onNavigateUp)
                    Spacer(modifier = Modifier.height(spaceExtraLarge))
                    Text(displayModel.pageTitle, style = AppTheme.typography.titleLarge)
                    Spacer(modifier = Modifier.height(spaceExtraLarge))
                    // The header text is optional. The spacer below is still added when it is
                    // null, so the dropdown keeps the same offset.
                    displayModel.languageOptions.headerText?.let {
                        Text(it, style = AppTheme.typography.bodyMedium)
                    }
                    Spacer(modifier = Modifier.height(spaceMedium))
                    // Only the selected item's key is passed up, not its display text.
                    DropdownBox(
                        display = displayModel.languageOptions,
                        onItemSelected = { item: FieldDisplay.DropdownItemDisplay ->
                            onLanguageSelected(item.key)
                        }
                    )
                    Spacer(modifier = Modifier.height(spaceExtraLarge))
                    // The explicit fontSize takes precedence over the size in bodyMedium. Only
                    // this header deviates from the typography scale.
                    Text(
                        displayModel.notificationHeader,
                        fontSize = 16.sp,
                        style = AppTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(spaceMedium))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(displayModel.notificationSwitchText, style = AppTheme.typography.bodyLarge)
                        NotificationSwitch(
                            checked = displayModel.notificationSwitchChecked,
                            onCheckChange = { b ->
                                onNotificationChange(b)
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(spaceMedium))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(displayModel.goalAlertSwitchText, style = AppTheme.typography.bodyLarge)
                        NotificationSwitch(
                            checked = displayModel.goalAlertSwitchChecked,
                            onCheckChange = { b ->
                                onGoalAlertChange(b)
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(spaceExtraLarge))
                    // The terms and privacy links both open in the internal webview with
                    // SponsorType.OTHER.
                    ButtonTertiary(
                        modifier = Modifier.fillMaxWidth(),
                        text = displayModel.termsText,
                        onClick = {
                            profileNavHostCallback.onNavigateToInternalWebview(
                                displayModel.termsUrl,
                                SponsorType.OTHER
                            )
                        }
                    )
                    Spacer(modifier = Modifier.height(spaceMedium))
                    ButtonTertiary(
                        modifier = Modifier.fillMaxWidth(),
                        text = displayModel.privacyStatementText,
                        onClick = {
                            profileNavHostCallback.onNavigateToInternalWebview(
                                displayModel.privacyStatementUrl,
                                SponsorType.OTHER
                            )
                        }
                    )
                    Spacer(modifier = Modifier.height(spaceMedium))
                    // This only reports the request through the display model. The banner appears
                    // when the model comes back with showCookieBanner set to true.
                    ButtonTertiary(
                        modifier = Modifier.fillMaxWidth(),
                        text = displayModel.cookieButtonText,
                        onClick = { displayModel.onShowCookieBanner(true) }
                    )
                    // Pushes the app version to the bottom of the screen
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        displayModel.appVersionText,
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.contentColors.secondary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.bodySmall
                    )
                }
            }
        }
        // The banner is placed after the settings surface in the same Box, so it draws on top of
        // the whole screen while visible. Moving it earlier would leave it hidden under the
        // surface.
        ProfileSettingsCookieBanner(
            modifier = Modifier.fillMaxSize(),
            visible = displayModel.showCookieBanner,
            onCookieDecline = {
                displayModel.onShowCookieBanner(false)
            },
            onNavigate = profileNavHostCallback.onNavigateToInternalWebview
        )
    }
}

@Composable
private fun ProfileSettingsCookieBanner(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onCookieDecline: () -> Unit,
    onNavigate: (
        url: String,
        sponsorType: SponsorType,
    ) -> Unit
) {
    // When visible turns false, the banner animates out and is then removed from composition.
    AnimatedVisibility(visible = visible, modifier = modifier) {
        EdgeToEdgeSurface {
            CookieBannerPopupScreen(
                showOverview = false,
                invokeDismissOnBack = true,
                onDismissRequest = onCookieDecline,
                onNavigateToInternalWebview = onNavigate
            )
        }
    }
}
