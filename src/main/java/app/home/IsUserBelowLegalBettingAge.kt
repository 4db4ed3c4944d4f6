package app.home

import androidx.lifecycle.ViewModel
import app.usecase.SetGeoLocationUpdates
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The launcher activity's view model, shared with the start fragments (splash, login, onboarding):
 * they report that the fan may go on, and the activity then opens the main screen.
 */
@HiltViewModel
class IsUserBelowLegalBettingAge @Inject constructor(
    private val setGeoLocationUpdates: SetGeoLocationUpdates,
) : ViewModel() {

    /**
     * Stays set until the activity reports it handled, so an activity created again meanwhile
     * still sees it, and a handled event is not replayed.
     */
    private val startupEvent = MutableStateFlow(false)
    private val rootNavigationRequests = Channel<Boolean>(Channel.UNLIMITED)
    private var launchedFromMediaSearch = false

    fun startupEvents(): Flow<Unit> = startupEvent.filter { it }.map { }

    fun rootNavigationRequests(): Flow<Boolean> = rootNavigationRequests.receiveAsFlow()

    fun onStartupEventHandled() {
        startupEvent.value = false
    }

    /**
     * A logout broadcast: the activity goes back to the root when the logout succeeded.
     */
    fun onLogoutStateChanged(loggedOut: Boolean) {
        rootNavigationRequests.trySend(loggedOut)
    }

    fun setLaunchedFromMediaSearch(launchedFromMediaSearch: Boolean) {
        this.launchedFromMediaSearch = launchedFromMediaSearch
    }

    /**
     * A launch from a media search goes straight on to the main screen, as the older activity
     * did.
     */
    fun onActivityCreated() {
        if (launchedFromMediaSearch) startupEvent.value = true
    }

    fun onStopWithoutLocationPermission() {
        setGeoLocationUpdates(false)
    }

    fun onAuthenticated() {
        startupEvent.value = true
    }

    fun onLoginCompleted() {
        startupEvent.value = true
    }

    fun markOnboardingDone() {
        startupEvent.value = true
    }
}
