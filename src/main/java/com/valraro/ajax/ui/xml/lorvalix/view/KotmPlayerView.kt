/*
 * A player view that inflates its layout into itself and loads the display's image URL into its
 * player image.
 */
package com.valraro.ajax.ui.xml.lorvalix.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import i30.PlayerDisplay
import qv.KotmPlayerViewBinding
import xz.loadImage

class KotmPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = KotmPlayerViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDisplay(display: PlayerDisplay) {
        // Unlike the carousel thumbnail, no placeholder is passed here.
        binding.imageViewPlayer.loadImage(display.imageUrl)
    }
}
