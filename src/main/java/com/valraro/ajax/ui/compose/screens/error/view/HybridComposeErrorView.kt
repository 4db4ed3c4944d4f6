/*
 * Embeds the Compose error content in a classic View layout. Callers pass an ErrorDisplay to
 * setDisplay, which sets the view's visibility and writes the Compose state that Content reads
 * when it recomposes.
 */
package com.valraro.ajax.ui.compose.screens.error.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import error.display.ErrorDisplay
import error.view.ErrorContent
import ui.theme.AppTheme as AjaxTheme
import ui.theme.AppTheme as AjaxThemeTokens

class HybridComposeErrorView(
  context: Context,
  attrs: AttributeSet?,
) : AbstractComposeView(context, attrs) {
  /**
   * Compose state, so each assignment in setDisplay recomposes Content.
   */
  private val display = mutableStateOf<ErrorDisplay?>(null)

  @Composable
  override fun Content() {
    // When display is null nothing is drawn, which matches the GONE visibility set in setDisplay.
    display.value?.let { display ->
      AjaxTheme {
        Surface(
          modifier = (Modifier),
          color = AjaxThemeTokens.colors.surface,
        ) { ErrorContent(display = display) }
      }
    }
  }

  fun setDisplay(value: ErrorDisplay?) {
    visibility =
      if (value != null) {
        View.VISIBLE
      } else {
        View.GONE
      }

    display.value = value
  }
}
