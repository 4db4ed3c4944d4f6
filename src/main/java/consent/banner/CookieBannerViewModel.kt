/*
 * Drives a cookie consent banner. annotateLinks has the banner factory build the banner and
 * publishes it as UI state, with the positive and negative buttons wired to consent submissions. A
 * submission sends analytics and marketing flags through the consent updater. Success fires a
 * one-shot event, and failure swaps in an error screen whose retry repeats the same submission.
 */
package consent.banner

import app.cookie.model.CookiePrefs
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cookies3.AnalyticsConsentUpdater
import app.error.ErrorScreenMapper
import cookie.banner.CookieBannerFactory
import androidx.compose.ui.text.SpanStyle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState

@HiltViewModel
class CookieBannerViewModel @Inject constructor(
    private val overviewDisplayFactory: CookieBannerFactory,
    private val errorDisplayMapper: ErrorScreenMapper,
    private val putCookiePrefs: AnalyticsConsentUpdater,
) : ViewModel() {
    /**
     * StateFlow replays its current value to each new collector, so a screen that starts
     * collecting late still gets the banner or error state.
     */
    private val displayState = MutableStateFlow<UiState>(InitialState)
    val displayStateFlow: StateFlow<UiState> = displayState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event sent while nobody collects is dropped.
     */
    private val events = MutableSharedFlow<Unit>()
    val eventFlow: SharedFlow<Unit> = events.asSharedFlow()

    /**
     * Reached only through the banner's positive button callback wired in annotateLinks.
     */
    private fun acceptAllCookies() {
        submitConsent(CookiePrefs(analytics = true, marketing = true))
    }

    private fun rejectAllCookies() {
        submitConsent(CookiePrefs(analytics = false, marketing = false))
    }

    private fun submitConsent(prefs: CookiePrefs) {
        viewModelScope.launch {
            val result = putCookiePrefs.updateAnalytics(prefs)
            // On success the banner state is left in place and only the event flow is signalled,
            // so the collector decides what happens next.
            result
                .onSuccess { events.emit(Unit) }
                .onFailure { exception ->
                    // The error screen's retry resubmits the same preferences.
                    displayState.emit(
                        ErrorState(
                            errorDisplay =
                            errorDisplayMapper
                                .toErrorScreen(exception) { submitConsent(prefs) },
                        ),
                    )
                    // Logging runs after the error state is emitted, so it does not delay the
                    // error screen.
                    Logger.error(exception)
                }
        }
    }

    fun annotateLinks(
        linkSpanStyle: SpanStyle,
        onTextSpanClick: (String) -> Unit
    ) {
        viewModelScope.launch {
            val overviewDisplay =
                overviewDisplayFactory.createBanner(
                    textLinkStyle = linkSpanStyle,
                    onTextSpanClick = onTextSpanClick,
                    onPositiveButtonClick = ::acceptAllCookies,
                    onNegativeButtonClick = ::rejectAllCookies,
                )
            displayState.emit(CreateCaseRequest(overviewDisplay))
        }
    }
}
