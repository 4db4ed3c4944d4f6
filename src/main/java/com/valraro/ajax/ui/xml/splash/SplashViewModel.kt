/*
 * Holds a flag that starts false and becomes true five seconds after startDelayedEnable is called;
 * the wait runs in viewModelScope, so it stops if the ViewModel is cleared first.
 */
package com.valraro.ajax.ui.xml.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {

    private companion object {
        const val SPLASH_DELAY_MS = 5_000L
    }

    private val stateFlow = MutableStateFlow(false)
    val uiState: StateFlow<Boolean>
        get() = stateFlow

    /**
     * Each call starts its own timer, but StateFlow skips equal values, so collectors still see a
     * single change to true.
     */
    fun startDelayedEnable() {
        viewModelScope.launch {
            delay(SPLASH_DELAY_MS)
            stateFlow.emit(true)
        }
    }

}
