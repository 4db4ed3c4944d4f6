/*
 * Displays a TicketResellState in an inflated Lottie form layout and reports user input back
 * through one callback. setState hands each state to one private renderer. Each renderer only
 * changes the views it names, so views it leaves alone keep whatever an earlier state set. The
 * sell renderer wires the checkbox listeners, and those listeners turn checkbox toggles and text
 * taps into Event values passed to callback.
 */
package com.valraro.ajax.ui.xml.tickets.resell.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ticket.resell.TicketResellState
import app.ui.binding.LottieFormBinding

class TicketResellStateView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * Events sent to callback: CheckChanged carries the checkbox's new checked value, and
     * TextClicked reports a tap on the checkbox text.
     */
    sealed class Event {
        class CheckChanged(val checked: Boolean) : Event()
        object TextClicked : Event()
    }

    private val binding = LottieFormBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Events are silently dropped while this is null.
     */
    var callback: ((Event) -> Unit)? = null

    fun setState(stateModel: TicketResellState) = when (stateModel) {
        is TicketResellState.StateFeedback -> setStateFeedback(stateModel)
        is TicketResellState.StateSell -> setStateSell(stateModel)
        is TicketResellState.StateCancel -> setStateCancel(stateModel)
        is TicketResellState.StateLoading -> showLoading()
    }

    private fun showLoading() = with(binding) {
        // Invisible rather than gone, so the details keep their layout space while the animation
        // plays.
        detailGroup.isInvisible = true
        animation.isVisible = true
    }

    private fun setStateSell(stateModel: TicketResellState.StateSell) = with(binding) {
        animation.isVisible = false
        detailGroup.isVisible = true
        noteGroup.isVisible = false
        checkBox.text = stateModel.termsAndConditionsText
        noteText.text = stateModel.priceText
        checkBox.applyState()
        // Both listeners are set again on every sell render and replace those set by the previous
        // call.
        checkBox.setCheckBoxTextClickListener { notifyTextClicked() }
        checkBox.setOnCheckedChangeListener { isChecked -> notifyChecked(isChecked) }
    }

    private fun setStateFeedback(stateModel: TicketResellState.StateFeedback) = with(binding) {
        animation.isVisible = false
        hintText.isVisible = true
        icon.isVisible = true
        hintText.text = stateModel.message
    }

    private fun setStateCancel(stateModel: TicketResellState.StateCancel) = with(binding) {
        animation.isVisible = false
        noteGroup.isVisible = true
        detailGroup.isVisible = false
        subtitle.text = stateModel.priceText
        valueText.text = stateModel.ticketId
    }

    private fun notifyChecked(isChecked: Boolean) {
        callback?.invoke(Event.CheckChanged(isChecked))
    }

    private fun notifyTextClicked() {
        callback?.invoke(Event.TextClicked)
    }
}
