/*
 * Drives a cookie consent banner. loadPrefs gets prefs through clearCookies, caches them and
 * publishes a banner whose callbacks point back into this view model. Toggles, accept-all and
 * reject-all replace the cached prefs and rebuild the banner. Accept-all, reject-all and the save
 * button persist the prefs through updateAnalytics. A failed save publishes an error screen whose
 * retry repeats that save, and a successful one emits a single event.
 */
package app.consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cookie.banner.CookieBannerSettingsDisplay.CookieType
import app.cookie.model.CookiePrefs
import app.cookies.CookieSettingsFactory
import app.cookies3.AnalyticsConsentUpdater
import app.cookies3.CookieConsentReset
import app.error.ErrorScreenMapper
import logging.Logger
import app.util.mapStateValue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState

@HiltViewModel
class CookieBannerViewModel @Inject constructor(
    private val cookieBannerSettingsDisplayMapper: CookieSettingsFactory,
    private val errorDisplayMapper: ErrorScreenMapper,
    private val getCookiePrefs: CookieConsentReset,
    private val putCookiePrefs: AnalyticsConsentUpdater,
) : ViewModel() {

    private val settingsState: MutableStateFlow<UiState> = MutableStateFlow(InitialState)
    val settings = settingsState.asStateFlow()
    /**
     * With no replay or buffer, a success event emitted while nobody collects is dropped.
     */
    private val eventFlow = MutableSharedFlow<Unit>()
    val events = eventFlow.asSharedFlow()

    /**
     * Latest prefs; it stays null if loading fails, and restorePrefs then saves nothing.
     */
    private var cookiePrefs: CookiePrefs? = null

    fun loadPrefs() {
        viewModelScope.launch {
            // A failure is only logged, and the banner is still built, from null prefs.
            getCookiePrefs
                .clearCookies()
                .onFailure { error -> Logger.error(error) }
                .getOrNull()
                .also { prefs ->
                    cookiePrefs = prefs
                    settingsState.emit(CreateCaseRequest(buildBanner(prefs)))
                }
        }
    }

    private fun savePrefs(prefs: CookiePrefs) {
        viewModelScope.launch {
            val result = putCookiePrefs.updateAnalytics(prefs)
            result.exceptionOrNull()?.let { error ->
                settingsState.emit(ErrorState(errorDisplayMapper.toErrorScreen(error) { savePrefs(prefs) }))
                Logger.error(error)
            } ?: run {
                eventFlow.emit(Unit)
            }
        }
    }

    private fun acceptAll() {
        // savePrefs only launches a coroutine, so the cache and the banner change before the save
        // result is known.
        CookiePrefs(analytics = true, marketing = true)
            .also(::savePrefs)
            .also { cookiePrefs = it }
            .also { settingsState.mapStateValue { buildBanner(cookiePrefs) } }
    }

    private fun rejectAll() {
        CookiePrefs(analytics = false, marketing = false)
            .also(::savePrefs)
            .also { cookiePrefs = it }
            .also { settingsState.mapStateValue { buildBanner(cookiePrefs) } }
    }

    private fun restorePrefs() {
        // Saves the cached prefs as they stand, including checkbox changes that were only cached
        // and never saved.
        cookiePrefs
            ?.also(::savePrefs)
    }

    private fun onConsentChanged(
        prefs: CookiePrefs?,
        type: CookieType,
        value: Boolean,
    ) {
        // Starts from the prefs captured when this banner was built. Each rebuild captures the
        // updated copy, so consecutive toggles build on each other. For example, null prefs with
        // MARKETING set to false give analytics true and marketing false.
        prefs
            .withConsent(type, value)
            .also { cookiePrefs = it }
            .also { updated -> settingsState.mapStateValue { buildBanner(updated) } }
    }

    private fun buildBanner(prefs: CookiePrefs?) =
        cookieBannerSettingsDisplayMapper
            .createSettings(
                prefs = prefs,
                onCheckboxCheckedChanged = { type, value -> onConsentChanged(prefs, type, value) },
                onAcceptAllButtonClick = ::acceptAll,
                onRejectAllButtonClick = ::rejectAll,
                onSavePrefsButtonClick = ::restorePrefs,
            )

    // Missing prefs start out with every cookie type accepted.
    private fun CookiePrefs?.withConsent(
        type: CookieType,
        value: Boolean,
    ) = (this ?: CookiePrefs(analytics = true, marketing = true))
        .run {
            // Only the field that matches type changes. For example, analytics false and marketing
            // true with ANALYTICS set to true give true, true.
            copy(
                analytics = if (type == CookieType.ANALYTICS) value else analytics,
                marketing = if (type == CookieType.MARKETING) value else marketing,
            )
        }
}
