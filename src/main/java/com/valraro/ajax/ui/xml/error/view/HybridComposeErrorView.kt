/*
 * Hosts a Compose error state inside a View layout: setDisplay writes an optional error into
 * Compose state, and Content recomposes from it, drawing the error themed on a background surface.
 */
package com.valraro.ajax.ui.xml.error.view

import errordisplay.ErrorDisplay
import errorstate.ErrorState
import ui.theme.AppTheme
import ui.theme.AppTheme as AppThemeValues

import android.content.Context
import android.util.AttributeSet

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.view.isGone

class HybridComposeErrorView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {

    private val display = mutableStateOf<ErrorDisplay?>(null)

    @Composable
    override fun Content() {
        display.value?.let {
            AppTheme {
                Surface(color = AppThemeValues.colors.background) {
                    ErrorState(display = it)
                }
            }
        }
    }

    fun setDisplay(display: ErrorDisplay?) {
        // A null display both hides the view and leaves Content drawing nothing, so clearing the
        // error needs only one call.
        this.isGone = display == null
        this.display.value = display
    }
}
