/*
 * Builds a confirmation message from a localized template filled with the profile name and exposes
 * it through state, where null means nothing has been built yet.
 */
package com.valraro.ajax.ui.xml.verification.view.tabs.statementsend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import iy.GetProfileUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import qx.GetStringForKeyUseCase
import uj0.a_2

class VerificationStatementSendViewModel(
    private val getProfile: GetProfileUseCase,
    private val getStringForKey: GetStringForKeyUseCase
) : ViewModel() {
    val state: StateFlow<String?> get() = mutableState
    private val mutableState = MutableStateFlow<String?>(null)

    fun sendStatement() {
        viewModelScope.launch {
            // The message is emitted on both success and failure, so after any call state holds a
            // non-null string.
            getProfile(false).onSuccess { profile ->
                mutableState.emit(
                    String.format(
                        getStringForKey("idin_verification_confirm_message"),
                        profile.name
                    )
                )
            }.onFailure {
                a_2.a.c(it)
                // On failure the template is filled with an empty string instead of a name.
                mutableState.emit(
                    String.format(
                        getStringForKey("idin_verification_confirm_message"),
                        ""
                    )
                )
            }
        }
    }

}
