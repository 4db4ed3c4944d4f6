/*
 * Loads a Boolean from GetProfileUseCase and publishes it on success, or maps a failure to an
 * ErrorDisplay on error. Both values are set from a coroutine bound to the view model's lifetime,
 * and each error carries a retry action that calls loadLanguage again.
 */
package app.ui.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorScreenMapper
import app.source.GetProfileUseCase
import app.util.toMediator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import error.display.ErrorDisplay
import kotlinx.coroutines.launch

@HiltViewModel
class ErrorDisplayViewModel @Inject constructor(
        private val getLanguage: GetProfileUseCase,
        private val errorDisplayMapper: ErrorScreenMapper
) : ViewModel() {

    private val mutableSuccess = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = mutableSuccess.toMediator()

    private val mutableError = MutableLiveData<ErrorDisplay>()
    val error: LiveData<ErrorDisplay> = mutableError

    fun loadLanguage() {
        viewModelScope.launch {
            getLanguage.execute().onSuccess { mutableSuccess.value = it }.onFailure { e -> handleError(e) }
        }
    }

    private fun handleError(e: Throwable) {
        // The retry lambda reruns the whole load, so a retry that fails again replaces error with
        // a fresh ErrorDisplay.
        val errorDisplay = errorDisplayMapper.toErrorScreen(e) { loadLanguage() }
        mutableError.value =  errorDisplay
    }

}
