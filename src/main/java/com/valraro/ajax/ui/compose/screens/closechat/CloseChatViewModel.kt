/*
 * Runs a chat-closing request on the view model's scope and exposes the outcome as one UiState
 * flow, which starts in LoadingState. Each closeChat call ends in one of two states: an
 * ErrorDialogState whose retry repeats the same call, or ContentState holding the returned
 * fragment after the unread count is reset.
 */
package com.valraro.ajax.ui.compose.screens.closechat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chat.GetHomeUseCase
import closechannel.UnreadCountSetter
import errordisplay.ErrorDisplayMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import ui.state.CreateCaseRequest as ContentState
import ui.state.ErrorState as ErrorDialogState
import ui.state.InitialState as LoadingState
import ui.state.UiState

internal class CloseChatViewModel(
    private val getCloseChatFragment: GetHomeUseCase,
    private val setCloseUnreadMessagesCount: UnreadCountSetter,
    private val errorDisplayMapper: ErrorDisplayMapper
) : ViewModel() {

    private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(LoadingState)
    val uiState: StateFlow<UiState> = mutableUiState

    fun closeChat(chatId: String, writeCloseAction: Boolean) {
        viewModelScope.launch {
            val fragmentResult = getCloseChatFragment.execute(chatId, writeCloseAction)
            fragmentResult
                .exceptionOrNull()
                ?.let { throwable ->
                    Logger.error(throwable)
                    mutableUiState.emit(
                        ErrorDialogState(
                            errorDisplay = errorDisplayMapper.map { closeChat(chatId, writeCloseAction) }
                        )
                    )
                    return@launch
                }
            // getOrThrow cannot throw here because the failure case already returned above.
            val fragment = fragmentResult.getOrThrow()
            // The unread count is reset to zero only after a successful fetch, and before the
            // content is emitted.
            setCloseUnreadMessagesCount.setCount(0)
            mutableUiState.emit(ContentState(fragment))
        }
    }
}
