/*
 * Shows an email-sharing form in an inflated text input layout and switches its visible parts by
 * MelriVoState. setState hands each state to one renderer, and every renderer sets both the
 * animation and the extra feedback group. As a result, the animation shows only while loading and
 * the feedback group only once shared. Only the share state fills in the texts, hint and keyboard
 * action. A later error state shows that same form again with a message under the input.
 */
package com.valraro.ajax.ui.xml.tickets.share.view

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.melrivo.MelriVoState
import app.ui.binding.TextInputBinding
import app.util.hideKeyboard

/**
 * Renders a MelriVoState; no state clears the typed email, which is read through
 * emailInputText.
 */
class MelriVoStateView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding = TextInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reads the input widget's text on each access instead of keeping a stored value.
     */
    val emailInputText: Editable?
        get() = binding.input.text

    fun setOnEmailInputFocusChangesListener(listener: (Boolean) -> Unit) {
        // Replaces any focus listener set earlier and passes on only the new focus flag.
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            listener(hasFocus)
        }
    }

    fun setState(stateDisplay: MelriVoState) = when (stateDisplay) {
        is MelriVoState.StateCancel -> setStateCancel(stateDisplay)
        is MelriVoState.StateShare -> setStateShare(stateDisplay)
        is MelriVoState.StateShared -> setStateFeedbackShared(stateDisplay)
        is MelriVoState.StateError -> setStateFeedbackError(stateDisplay)
        is MelriVoState.StateLoading -> showLoading()
    }

    private fun showLoading() = with(binding) {
        // Invisible keeps the form's space, so the animation appears in place without the layout
        // collapsing.
        group.isInvisible = true
        extraGroup.isVisible = false
        inputLayout.error = null
        animation.isVisible = true
        input.hideKeyboard()
    }

    private fun setStateFeedbackError(stateDisplay: MelriVoState.StateError) = with(binding) {
        group.isVisible = true
        animation.isVisible = false
        extraGroup.isVisible = false
        // The form stays visible so the user can correct the email with the message shown beneath
        // it.
        inputLayout.error = stateDisplay.errorText
    }

    private fun setStateFeedbackShared(stateDisplay: MelriVoState.StateShared) = with(binding) {
        group.isVisible = false
        inputLayout.error = null
        animation.isVisible = false
        extraGroup.isVisible = true
        titleText.text = stateDisplay.feedbackText
    }

    private fun setStateShare(state: MelriVoState.StateShare) = with(binding) {
        animation.isVisible = false
        extraGroup.isVisible = false
        inputLayout.error = null
        group.isVisible = true
        hintText.text = state.infoText
        subtitleText.text = state.emailTitle
        inputLayout.hint = state.emailHint
        input.imeOptions = EditorInfo.IME_ACTION_DONE
        // Done hides the keyboard and returns true to consume the action, while any other action
        // returns false and falls back to default handling.
        input.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                input.hideKeyboard()
                true
            } else {
                false
            }
        }
    }

    private fun setStateCancel(stateDisplay: MelriVoState.StateCancel) = with(binding) {
        // Invisible rather than gone, so the view keeps its size while none of its parts show.
        group.isInvisible = true
        inputLayout.error = null
        animation.isVisible = false
        extraGroup.isVisible = false
    }
}
