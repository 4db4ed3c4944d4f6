/*
 * Hosts a Compose-rendered profile icon inside a ConstraintLayout so XML layouts can place it. A
 * ComposeView is created and attached at construction showing a placeholder, and each setDisplay
 * call replaces its whole content with the themed icon.
 */
package com.valraro.ajax.ui.xml.main.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.theme.AppTheme
import lh.ProfileIconDisplay
import mh.ProfileIconContent
import yj.ProfileIconPlaceholder

class HybridProfileIconView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val composeView =
        ComposeView(context, attrs).apply {
            layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
            // Added during construction, so the icon is a child before any setDisplay call.
            this@HybridProfileIconView.addView(this)
            setContent(ProfileIconPlaceholder.content())
        }

    fun setDisplay(display: ProfileIconDisplay?) {
        // A null display is passed on to ProfileIconContent as is; this code does not bring back
        // the placeholder.
        composeView.setContent {
            AppTheme {
                ProfileIconContent(display)
            }
        }
    }
}
