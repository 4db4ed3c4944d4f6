/*
 * Holds the language screen's state and loads the current language setting. The saved language
 * preference is read once, synchronously, when the ViewModel is built. loadLanguage fetches the
 * language in viewModelScope and turns a failed result into an error display. That display carries
 * a retry action that calls loadLanguage again, so a failure can be retried from the UI without
 * the screen knowing which call failed.
 */
package com.valraro.ajax.ui.xml.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valraro.ajax.domain.error.AjaxErrorCodeMapper
import c20.AjaxErrorDisplayMapper
import d20.AjaxErrorDisplay
import dy.LanguageType
import iy.GetLanguagePreferenceUseCase
import kotlinx.coroutines.launch
import qx.ChangeLanguageUseCase
import qx.GetLanguageUseCase
import xz.asLiveData

/**
 * ViewModel：語言選擇/顯示。
 */
class LanguageViewModel(
    private val getLanguageUseCase: GetLanguageUseCase,
    private val getLanguagePreferenceUseCase: GetLanguagePreferenceUseCase,
    private val changeLanguageUseCase: ChangeLanguageUseCase,
    private val ajaxErrorCodeMapper: AjaxErrorCodeMapper,
    private val ajaxErrorDisplayMapper: AjaxErrorDisplayMapper,
) : ViewModel() {

    /**
     * Filled in the init block, so it holds a value before any observer attaches.
     */
    private val _preference = MutableLiveData<LanguageType>()
    private val preference: LiveData<LanguageType> = _preference

    /**
     * Receives the Boolean that a successful getLanguageUseCase call yields, and is exposed
     * through languageChanged.
     */
    private val _languageChanged = MutableLiveData<Boolean>()
    val languageChanged: LiveData<Boolean> = _languageChanged.asLiveData()

    /**
     * Nullable, so it can stay empty until a failure happens.
     */
    private val _errorDisplay = MutableLiveData<AjaxErrorDisplay?>()
    val errorDisplay: LiveData<AjaxErrorDisplay?> = _errorDisplay

    private val _languageSaved = MutableLiveData<Boolean>()
    private val languageSaved: LiveData<Boolean> = _languageSaved.asLiveData()

    private val _loading = MutableLiveData<Boolean>()
    private val loading: LiveData<Boolean> = _loading.asLiveData()

    init {
        _preference.value = getPreference()
    }

    private fun getPreference(): LanguageType = getLanguagePreferenceUseCase()

    /**
     * Each call starts a new coroutine, so repeated calls or retries can run fetches that overlap.
     */
    fun loadLanguage() {
        viewModelScope.launch {
            val result = getLanguageUseCase()
            // Setting value directly works here because viewModelScope runs on the main
            // dispatcher.
            result.onSuccess {
                _languageChanged.value = it
            }.onFailure { t ->
                showError(t)
            }
        }
    }

    private fun showError(throwable: Throwable) {
        // Only the throwable's message, which may be null, goes into the code mapper; the full
        // throwable is still passed on to the display below.
        val ajaxError = ajaxErrorCodeMapper.map(throwable.message)
        // The title and message keys come from the mapped error, so every error code sets its own
        // text.
        _errorDisplay.value = ajaxErrorDisplayMapper.create(
            error = ajaxError,
            titleRes = ajaxError.lsTitleKey,
            messageRes = ajaxError.lsMessageKey,
            throwable = throwable,
            onRetry = { loadLanguage() },
        )
    }
}
