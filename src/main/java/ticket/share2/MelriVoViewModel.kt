/*
 * Runs a ticket-sharing screen. It checks a recipient email, transfers a ticket, cancels a pending
 * transfer or loads a ticket, and reports each outcome through three shared flows. Each request
 * runs in viewModelScope. Transfer and cancel first emit a loading state, and on success refresh
 * the profile token before they emit their result. shareResult carries the mapped ticket,
 * transferResult carries view states, and cancelResult signals a finished cancel.
 */
package ticket.share2

import android.text.Editable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import logging.Logger
import app.ticket3.ProfileTokenSync
import app.ticket3.TicketFetcher
import app.ticket3.TicketRequestHandler
import app.ticket3.MelriVoUseCase
import app.melrivo.MelriVoDisplayModel
import app.melrivo.MelriVoState
import app.jalrelor.EmailValidator
import app.melrivo3.MelriVoDisplayMapper
import app.melrivo3.MelriVoViewStateDisplayMapper
import common.requireValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import ticket.exception.ShareTicketIdException

@HiltViewModel
class MelriVoViewModel @Inject constructor(
    private val getTicketById: TicketFetcher,
    private val transferTicket: MelriVoUseCase,
    private val cancelTransferTicket: TicketRequestHandler,
    private val melriVoDisplayMapper: MelriVoDisplayMapper,
    private val melriVoViewStateDisplayMapper: MelriVoViewStateDisplayMapper,
    private val melriVoEmailValidator: EmailValidator,
    private val refreshLocalMatchEvents: ProfileTokenSync,
) : ViewModel() {

    /**
     * No replay, so a value emitted while nothing collects is lost; the screen must be collecting
     * before it calls a method here.
     */
    private val _shareResult = MutableSharedFlow<MelriVoDisplayModel>()
    val shareResult: SharedFlow<MelriVoDisplayModel> = _shareResult

    private val _transferResult = MutableSharedFlow<MelriVoState>()
    val transferResult: SharedFlow<MelriVoState> = _transferResult

    // Replays the latest value, so a cancel that ends while the screen is stopped still closes it.
    private val _cancelResult = MutableSharedFlow<Unit>(replay = 1)
    val cancelResult: SharedFlow<Unit> = _cancelResult

    /**
     * Invalid input never reaches the transfer use case. The validator's message becomes an error
     * state, and a null message becomes an empty string.
     */
    fun shareTicket(ticketId: String, emailText: Editable?) {
        val result = melriVoEmailValidator.validate(emailText)

        if (result.isValid) {
            // requireValue is reached only after the validator reported the input valid.
            runTransfer(
                ticketId = ticketId,
                email = requireValue(result.emailAddress)
            )
        } else {
            viewModelScope.launch {
                _transferResult.emit(
                    melriVoViewStateDisplayMapper.error(message = result.message.orEmpty()
                    )
                )
            }
        }
    }

    private fun runTransfer(
        ticketId: String,
        email: String
    ) {
        viewModelScope.launch {
            _transferResult.emit(
                melriVoViewStateDisplayMapper.loading()
            )

            // The success branch in apply and the exceptionOrNull branch exclude each other, so a
            // transfer ends in either the shared state or an error state, not both.
            transferTicket(
                shareArg = ticketId,
                shareCode = email
            ).apply {
                if (isSuccess) {
                    // The token refresh runs before the shared state is emitted.
                    refreshLocalMatchEvents.refreshProfileToken()
                    _transferResult.emit(
                        melriVoViewStateDisplayMapper.shared(emailAddress = email)
                    )
                }
            }.exceptionOrNull()?.run {
                Logger.error(throwable = this)
                _transferResult.emit(
                    melriVoViewStateDisplayMapper.error(message = message.orEmpty())
                )
                onFinished()
            }
        }
    }

    /**
     * Success is signalled on cancelResult rather than transferResult. On failure the screen
     * returns to the cancel state for the same ticket, so the cancel can be tried again.
     */
    fun cancelTransfer(ticketId: String) {
        viewModelScope.launch {
            _transferResult.emit(
                melriVoViewStateDisplayMapper.loading()
            )
            cancelTransferTicket.fetchTicket(
                ticketId = ticketId
            ).apply {
                if (isSuccess) {
                    refreshLocalMatchEvents.refreshProfileToken()
                    _cancelResult.emit(Unit)
                }
            }.exceptionOrNull()?.run {
                Logger.error(throwable = this)
                _transferResult.emit(
                    melriVoViewStateDisplayMapper.cancel(ticketId = ticketId)
                )
                onFinished()
            }
        }
    }

    /**
     * shareResult is emitted before the view state. isPendingTransfer then chooses the cancel
     * state or the display state. A success with a null ticket is logged through reportError. A
     * failed fetch is only logged and emits nothing, so the screen keeps its previous state.
     */
    fun loadTicket(ticketId: String) {
        viewModelScope.launch {
            getTicketById.fetchTicket(
                ticketId = ticketId
            ).apply {
                if (isSuccess) {
                    getOrNull()?.run {
                        _shareResult.emit(melriVoDisplayMapper.map(ticket = this))
                        if (isPendingTransfer) {
                            _transferResult.emit(
                                melriVoViewStateDisplayMapper.cancel(ticketId = ticketId)
                            )
                        } else {
                            _transferResult.emit(
                                melriVoViewStateDisplayMapper.display(ticketId = ticketId)
                            )
                        }
                    } ?: reportError(ticketId = ticketId)
                }
            }.exceptionOrNull()?.run {
                Logger.error(throwable = this)
            }
        }
    }

    /**
     * Switches the screen to the cancel state without sending any request.
     */
    fun updateState(ticketId: String) {
        viewModelScope.launch {
            _transferResult.emit(
                melriVoViewStateDisplayMapper.cancel(ticketId = ticketId)
            )
        }
    }

    /**
     * Only logs and emits no state.
     */
    private fun reportError(ticketId: String) {
        Logger.error(
            throwable = ShareTicketIdException(
                shareTicketId = ticketId
            )
        )
    }

    private fun onFinished() {
        // Called after a failed request; currently does nothing.
    }
}
