/*
 * An action bar with a single web-page button. Callers set the button's click handler and its
 * show-specific colors, and the bar's background drawable is applied at construction.
 */
package com.garnoro.close.ui.chat.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.WebPageActionBarBinding
import helpers.ButtonColors
import models.ChatUsersDisplay
import res.ViewerDrawables

class WebPageActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = WebPageActionBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        background = ContextCompat.getDrawable(context, ViewerDrawables.action_bar_background)
    }

    /**
     * Passing null removes any handler already set on the button.
     */
    fun setOnButtonClickListener(onClickListener: View.OnClickListener?) {
        binding.webPageButton.setOnClickListener(onClickListener)
    }

    fun setShowBackgroundColor(show: ChatUsersDisplay) {
        // ButtonColors decides the actual colors from the given display settings.
        ButtonColors.applyShowColor(binding.webPageButton, show)
    }
}
