/*
 * Wraps the inflated main toolbar layout. It exposes the logo image and routes clicks and profile
 * display updates to the hybrid profile icon inside it.
 */
package com.valraro.ajax.ui.xml.main.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import le.ToolbarMainBinding
import lh.ProfileIconDisplay

class ToolbarMainView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout.
     */
    private val binding = ToolbarMainBinding.inflate(LayoutInflater.from(context), this, true)

    val ajaxLogo: ImageView
        get() = binding.toolbarLogoAjax

    fun setOnClick(onClick: () -> Unit) {
        binding.profileIconHybrid.setOnClickListener { onClick.invoke() }
    }

    fun setProfileIconDisplay(profileIconDisplay: ProfileIconDisplay?) {
        binding.profileIconHybrid.setDisplay(profileIconDisplay)
    }
}
