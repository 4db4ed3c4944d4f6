/*
 * Drives a ticket sharing screen: it loads a ticket, validates an email, and either transfers the
 * ticket to that address or cancels a pending transfer. Results go out on three shared flows:
 * ticket display data, message states from the view-state mapper, and a Unit navigation signal
 * after a successful cancel. Transfer and cancel both emit a loading state first and then call
 * their use case. On success they refresh local match events before emitting. On failure they pass
 * the error to a_2.a.c and then call onTransferFailed.
 */
package com.valraro.ajax.ui.xml.tickets.share

import android.text.Editable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import exception.TicketNotFoundException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import sharemapper.TicketShareDisplayMapper
import sharemapper.TicketShareViewStateDisplayMapper
import sharevalidation.MelriVoEmailValidator
import uj0.a_2
import usecase.CancelTransferTicketUseCase
import usecase.GetTicketByIdUseCase
import usecase.RefreshLocalMatchEventsUseCase
import usecase.TransferTicketUseCase
import util.requireValue

class MelriVoViewModel(
    private val getTicketById: GetTicketByIdUseCase,
    private val transferTicket: TransferTicketUseCase,
    private val cancelTransferTicket: CancelTransferTicketUseCase,
    private val melriVoDisplayMapper: TicketShareDisplayMapper,
    private val melriVoViewStateDisplayMapper: TicketShareViewStateDisplayMapper,
    private val melriVoEmailValidator: MelriVoEmailValidator,
    private val refreshLocalMatchEvents: RefreshLocalMatchEventsUseCase
) : ViewModel() {

    /**
     * Used when the lookup succeeded but found no ticket for the id.
     */
    private fun logMessage(ticketId: String) {
        a_2.a.c(TicketNotFoundException(ticketId))
    }

    /**
     * MutableSharedFlow() has no replay and no buffer. So emit suspends until every collector has
     * taken the value, and a value emitted while nothing collects is lost.
     */
    private val ticketEvents: MutableSharedFlow<Any> = MutableSharedFlow()
    val ticketEventsFlow: SharedFlow<Any> = ticketEvents

    private val messageEvents: MutableSharedFlow<Any> = MutableSharedFlow()
    val messageEventsFlow: SharedFlow<Any> = messageEvents

    private val navigationEvents: MutableSharedFlow<Any> = MutableSharedFlow()
    val navigationEventsFlow: SharedFlow<Any> = navigationEvents

    fun loadTicket(ticketId: String) {
        viewModelScope.launch {
            val ticketResult = getTicketById(ticketId)

            ticketResult.onSuccess { ticket ->
                if (ticket == null) {
                    logMessage(ticketId)
                } else {
                    ticketEvents.emit(melriVoDisplayMapper(ticket))

                    // A pending transfer selects the pending state. Any other ticket gets the
                    // regular share state for the same id.
                    if (ticket.isTransferPending()) {
                        messageEvents.emit(melriVoViewStateDisplayMapper.mapTransferPending(ticketId))
                    } else {
                        messageEvents.emit(melriVoViewStateDisplayMapper.mapMelriVo(ticketId))
                    }
                }
            }

            ticketResult.onFailure {
                a_2.a.c(it)
            }
        }
    }

    fun submitTransfer(ticketId: String, email: Editable?) {
        // Only a valid result reaches the transfer. An invalid one emits the validator's error
        // message, or an empty string when that message is null.
        val emailCheckResult = melriVoEmailValidator(email)

        if (emailCheckResult.isValid) {
            transferTicketTo(ticketId, requireValue(emailCheckResult.email))
        } else {
            // A coroutine is needed because emit suspends, while submitTransfer itself is a plain
            // function.
            viewModelScope.launch {
                messageEvents.emit(
                    melriVoViewStateDisplayMapper.mapInvalidEmail(emailCheckResult.errorMessage.orEmpty())
                )
            }
        }
    }

    fun cancelTransfer(ticketId: String) {
        viewModelScope.launch {
            messageEvents.emit(melriVoViewStateDisplayMapper.mapLoading())

            cancelTransferTicket(ticketId).apply {
                onSuccess {
                    // Local match events are refreshed before the navigation signal is emitted.
                    refreshLocalMatchEvents()
                    navigationEvents.emit(Unit)
                }
                onFailure {
                    a_2.a.c(it)
                    onTransferFailed()
                }
            }
        }
    }

    /**
     * Emits the pending state without reloading the ticket.
     */
    fun showTicketTransferState(ticketId: String) {
        viewModelScope.launch {
            messageEvents.emit(melriVoViewStateDisplayMapper.mapTransferPending(ticketId))
        }
    }

    private fun transferTicketTo(ticketId: String, email: String) {
        viewModelScope.launch {
            // The loading state goes out before the transfer call, and the success or failure
            // branch replaces it.
            messageEvents.emit(melriVoViewStateDisplayMapper.mapLoading())

            transferTicket(ticketId, email).apply {
                onSuccess {
                    refreshLocalMatchEvents()
                    // The success message carries the email that the ticket was sent to.
                    messageEvents.emit(melriVoViewStateDisplayMapper.mapTransferred(email))
                }

                onFailure {
                    a_2.a.c(it)
                    onTransferFailed()
                }
            }
        }
    }

    private fun onTransferFailed() {
    }
}
