/*
 * Loads the profile once, when the view model is created, and maps it into a chat window
 * configuration published through state. If the load fails, state holds an error dialog instead,
 * and its retry repeats the same load.
 */
package com.valraro.ajax.ui.compose.screens.profile.livechat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chatconfig.ChatWindowConfigurationMapper
import errordisplay.ErrorDisplayMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import usecase.GetProfileUseCase
import viewstate.ContentState
import viewstate.ErrorDialogState
import viewstate.LoadingState
import viewstate.ViewState

internal class LiveChatViewModel(
    private val getProfile: GetProfileUseCase,
    private val chatWindowConfigurationMapper: ChatWindowConfigurationMapper,
    private val errorDisplayMapper: ErrorDisplayMapper,
) : ViewModel() {

    /**
     * Stays LoadingState until the first result arrives. A retry does not emit LoadingState again,
     * so the error dialog remains until the next result replaces it.
     */
    private val mutableState = MutableStateFlow<ViewState<ChatWindowConfiguration>>(LoadingState)
    val state: StateFlow<ViewState<ChatWindowConfiguration>> = mutableState

    init {
        // Running the load here means the screen never has to start it.
        loadChatWindow()
    }

    private fun loadChatWindow() {
        viewModelScope.launch {
            getProfile()
                .onSuccess { profile ->
                    mutableState.emit(ContentState(chatWindowConfigurationMapper.map(profile)))
                }
                .onFailure {
                    // The error view retries by loading the chat window again
                    mutableState.emit(ErrorDialogState(errorDisplayMapper.map { loadChatWindow() }))
                }
        }
    }
}
