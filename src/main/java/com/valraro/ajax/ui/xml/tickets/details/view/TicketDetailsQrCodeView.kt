/*
 * Shows a QR code's label with a status icon beside it, where the display's state picks the icon
 * or hides it.
 */
package com.valraro.ajax.ui.xml.tickets.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageTitleBinding
import qrcode.QrCodeDisplay
import resources.R

class TicketDetailsQrCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ImageTitleBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnStateChange(qrCodeDisplay: QrCodeDisplay) {
        binding.title.text = qrCodeDisplay.text

        // The icon is made visible first because INACTIVE hides it, and a later call with any
        // other state must show it again.
        binding.secondImage.visibility = VISIBLE
        when (qrCodeDisplay.state) {
            QrCodeDisplay.State.BLACKLISTED -> binding.secondImage.setImageResource(R.drawable.ic_unverified)
            QrCodeDisplay.State.NOT_VERIFIED -> binding.secondImage.setImageResource(R.drawable.ic_unverified)
            QrCodeDisplay.State.INACTIVE -> binding.secondImage.visibility = GONE
            QrCodeDisplay.State.ENLARGE -> binding.secondImage.setImageResource(R.drawable.ic_enlarge)
        }
    }
}
