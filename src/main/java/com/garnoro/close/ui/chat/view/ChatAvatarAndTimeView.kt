/*
 * RelativeLayout wrapper around the avatar-and-time layout, with one method that shifts the
 * timestamp horizontally.
 */
package com.garnoro.close.ui.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import databinding.ChatAvatarAndTimeBinding

class ChatAvatarAndTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val binding = ChatAvatarAndTimeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The timestamp must sit in a RelativeLayout, or the cast fails; assigning the params back
     * requests a layout, so a value such as 24 pixels shows on the next pass.
     */
    fun setTimestampLeftMargin(leftMargin: Int) {
        val layoutParams = binding.timestamp.layoutParams as LayoutParams
        layoutParams.leftMargin = leftMargin
        binding.timestamp.layoutParams = layoutParams
    }

}
