/*
 * Custom ConstraintLayout that inflates its backup info layout into itself when constructed and
 * passes taps on the info button to a callback supplied by the caller.
 */
package com.valraro.ajax.ui.xml.tickets.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.TicketsBackupInfoBinding
import callback.ClickCallback

class TicketsBackupInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TicketsBackupInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTicketBackupInfoButtonClick(callback: ClickCallback?) {
        // A null callback still installs a listener, so taps reach the button but do nothing.
        binding.infoButton.setOnClickListener { callback?.invoke() }
    }
}
