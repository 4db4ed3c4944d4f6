/*
 * Static view that only inflates its offline mode layout into itself when constructed; with no
 * setters, all of its content comes from that layout.
 */
package com.valraro.ajax.ui.xml.tickets.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.TicketsOfflineModeBinding

class TicketsOfflineModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = TicketsOfflineModeBinding.inflate(LayoutInflater.from(context), this, true)

}
