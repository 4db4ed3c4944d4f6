/*
 * Wraps a material button and a progress bar. A click goes through onButtonClick, which calls
 * startLoading to disable the button and schedule showProgressRunnable after 500 ms, then invokes
 * the caller's listener. If stopLoading runs within that delay, the runnable is removed and the
 * spinner never appears. buttonText keeps the label so stopLoading can restore it after
 * showLoadingState blanks it. Detaching from the window cancels any pending display.
 */
package com.garnoro.close.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import jp.R
import kotlinx.android.synthetic.main.loadingButton.view.*
import uh0.tintDrawable

class LoadingButton : RelativeLayout {
    var buttonText: String = ""
        set(value) {
            field = value
            // The field holds the label because showLoadingState clears the button's visible text.
            materialButton.text = value
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.loadingButton, this)
    }

    fun applyLoadingTint() {
        // Switches to the loading tint and starts loading; stopLoading later restores the default
        // tint.
        materialButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.loadingButtonBackgroundLoading)

        startLoading()
    }

    fun stopLoading(enableButton: Boolean) {
        // Removed first so a pending spinner can't appear after loading has stopped.
        removeCallbacks(showProgressRunnable)
        materialButton.isEnabled = enableButton
        materialButton.text = buttonText
        progressBar.visibility = GONE

        // Set button tint back to default/not in loading state
        materialButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.loadingButtonBackground)
    }

    fun startLoading() {
        // Removing before posting restarts the 500 ms delay instead of queuing a second runnable.
        removeCallbacks(showProgressRunnable)
        materialButton.isEnabled = false
        postDelayed(showProgressRunnable, 500L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancel the pending progress display
        removeCallbacks(showProgressRunnable)
    }

    fun setButtonEnabled(enabled: Boolean) {
        materialButton.isEnabled = enabled
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // The caller's listener receives materialButton as its view, after loading has already
        // started.
        materialButton.setOnClickListener { view -> onButtonClick(this, l, view) }
    }

    private val showProgressRunnable = Runnable { showLoadingState(this) }

    companion object {
        /**
         * Put the button in the loading state
         */
        private fun showLoadingState(button: LoadingButton) {
            button.materialButton.text = ""
            val loadingDrawable = button.progressBar.indeterminateDrawable
            // The spinner is tinted white with SRC_ATOP each time it is shown.
            tintDrawable(
                loadingDrawable,
                ContextCompat.getColor(button.context, android.R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )

            button.progressBar.visibility = View.VISIBLE
        }

        /**
         * Start loading and call the actual click handler
         */
        private fun onButtonClick(button: LoadingButton, l: View.OnClickListener?, view: View) {
            button.startLoading()

            l?.onClick(button.materialButton)
        }
    }
}
