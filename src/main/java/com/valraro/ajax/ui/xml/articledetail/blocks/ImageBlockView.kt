/*
 * Loads one image with a default placeholder and shows a caption under it when one is given. Taps
 * on the image are reported through a full-screen callback that takes no arguments.
 */
package com.valraro.ajax.ui.xml.articledetail.blocks

import a20.HomeRadioDisplayMapper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import np.ImagePlaceholders
import qv.ImageBlockBinding
import xz.ImageLoader

class ImageBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ImageBlockBinding.inflate(LayoutInflater.from(context), this)

    fun bindDisplay(imageBlockDisplay: HomeRadioDisplayMapper, onFullScreenClick: () -> Unit) {
        ImageLoader.load(binding.imageBlockImage, imageBlockDisplay.imageUrl(), ImagePlaceholders.DEFAULT)

        // Text and visibility change only when the caption is non-null. A null caption leaves the
        // caption view as it was before this call.
        imageBlockDisplay.caption()?.let {
            binding.imageBlockCaption.text = it
            binding.imageBlockCaption.visibility = View.VISIBLE
        }

        binding.imageBlockImage.setOnClickListener {
            onFullScreenClick.invoke()
        }
    }
}
