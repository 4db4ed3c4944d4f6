/*
 * Loads the profile and turns it into a MismatchState for the mismatch tab. fetchProfile first
 * resets to Loading. It then emits Success with the mapped item, or Error when the profile call
 * fails or the mapper returns null.
 */
package com.valraro.ajax.ui.xml.verification.view.tabs.mismatch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import iy.GetProfileUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import qx.GetStringForKeyUseCase
import wz.ViewModelException
import y60.VerificationMisMatchDisplayMapper
import z60.MismatchState

class VerificationMisMatchViewModel(
    private val getProfile: GetProfileUseCase,
    private val verificationMisMatchDisplayMapper: VerificationMisMatchDisplayMapper,
    private val getStringForKey: GetStringForKeyUseCase,
) : ViewModel() {
    /**
     * This is a read-only view of the private flow below, and the getter only reads it when
     * called.
     */
    val state: StateFlow<MismatchState> get() = mutableState
    private val mutableState = MutableStateFlow<MismatchState>(MismatchState.Loading)

    fun fetchProfile() {
        viewModelScope.launch {
            // Emitting Loading again on each call makes a repeated fetch show loading instead of
            // the previous result.
            mutableState.emit(MismatchState.Loading)
            // A failed profile call is wrapped in a ViewModelException that carries the localized
            // message.
            getProfile().onFailure {
                postError(
                    ViewModelException(
                        getStringForKey("verification_viewmodel_error_profile_failure"),
                    ),
                )
            }.onSuccess { profile ->
                verificationMisMatchDisplayMapper.toDisplay(profile)?.also { item ->
                    mutableState.emit(MismatchState.Success(item))
                } ?: postError(
                    Throwable(
                        getStringForKey("verification_viewmodel_error_fetchprofilemissingdata_failure"),
                    ),
                )
            }
        }
    }

    private suspend fun postError(throwable: Throwable) {
        mutableState.emit(MismatchState.Error(throwable))
    }

}
