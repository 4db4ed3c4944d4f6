/*
 * Holds the splash state, which the mapper builds. After a fixed delay, the mapper marks the
 * launch as enabled.
 */
package app.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ticket.launch.LaunchTicketButtonMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val splashContentFactory: LaunchTicketButtonMapper
) : ViewModel() {

    /**
     * The mapper supplies both the initial state and every later transformation of it.
     */
    private val mutableUiState = MutableStateFlow(
        splashContentFactory.createLaunchTicketButton()
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * Each call launches a separate delayed update; the scope cancels pending ones when the view
     * model is cleared.
     */
    fun startSplashTimer() {
        viewModelScope.launch {
            delay(SPLASH_DELAY_MS)
            mutableUiState.update {
                splashContentFactory.withLaunchEnabled(
                    it, true
                )
            }
        }
    }

    private companion object {
        /**
         * Five seconds, in milliseconds, before the launch state is enabled.
         */
        const val SPLASH_DELAY_MS = 5000L
    }
}
