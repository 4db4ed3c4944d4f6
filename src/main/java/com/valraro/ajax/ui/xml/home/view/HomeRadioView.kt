/*
 * Shows a radio tile (title, subtitle, play/pause icon and volume slider) built from the
 * RadioDisplay given to setDisplay. That display is kept so it can be saved with the view state
 * and reapplied on restore. Its playing flag decides what a play/pause tap reports, and slider
 * changes reach the seek listener through a VolumeController.
 */
package com.valraro.ajax.ui.xml.home.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import databinding.ViewHomeRadioBinding
import radio.RadioDisplay
import resources.R
import state.RadioSavedState
import volume.VolumeController

class HomeRadioView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = ViewHomeRadioBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Mirrors the last display's playing flag and stays false until setDisplay runs.
     */
    private var playing: Boolean = false
    private var seekListener: ((volume: Int) -> Unit)? = null
    private var volumeController: VolumeController? = null

    private var radioDisplay: RadioDisplay? = null

    fun setLoading(isLoading: Boolean) {
        binding.viewHomeRadioPlayPauseLoading.isVisible = isLoading
    }

    fun setVolumeClickListener(listener: (volume: Boolean) -> Unit) {
        binding.viewHomeRadioPlayPause.setOnClickListener {
            // Reports the requested state, the opposite of what is shown: while playing, a tap
            // passes false.
            listener(!playing)
        }
    }

    fun setSeekListener(listener: (volume: Int) -> Unit) {
        this.seekListener = listener
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as? RadioSavedState
        // Falls back to the raw state when it is not a RadioSavedState, so the superclass still
        // gets its own data.
        super.onRestoreInstanceState(savedState?.superState ?: state)
        radioDisplay = savedState?.display
        radioDisplay?.let { setDisplay(it) }
    }

    override fun onSaveInstanceState(): Parcelable {
        return RadioSavedState(super.onSaveInstanceState(), radioDisplay)
    }

    fun setDisplay(display: RadioDisplay) {
        radioDisplay = display

        playing = display.playing
        binding.viewHomeRadioTitle.text = display.title
        binding.viewHomeRadioSubtitle.text = display.subtitle

        if (display.playing) {
            binding.viewHomeRadioPlayPauseIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_radio_pause))
        } else {
            binding.viewHomeRadioPlayPauseIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_radio_play))
        }

        // Each setDisplay call replaces the controller. The callback reads seekListener only when
        // it fires, so a listener set later still receives changes.
        volumeController = VolumeController(context, binding.viewHomeRadioVolumeSlider, binding.viewHomeRadioVolume, display.volume) {
            seekListener?.invoke(it)
        }
    }
}
