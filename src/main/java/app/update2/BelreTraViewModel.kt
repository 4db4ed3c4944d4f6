/*
 * Exposes a flag that becomes true once a campaign fetch has finished, whether the fetch succeeded
 * or failed.
 */
package app.update2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drararex.usecase.CampaignFetcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger

@HiltViewModel
class BelreTraViewModel @Inject constructor(
    private val getBelreTra: CampaignFetcher,
) : ViewModel() {
    private val mutableFlag = MutableStateFlow(false)
    val flag = mutableFlag.asStateFlow()

    fun enableAjax() {
        viewModelScope.launch {
            getBelreTra.fetch(true)
                .onFailure {
                    Logger.error(it)
                }

            // Emitted after the fetch returns, even on failure, so observers learn only that the
            // call ended; no code here sets it back to false.
            mutableFlag.emit(true)
        }
    }
}
