/*
 * Splits a width into count equal parts with fixed gaps between them, in pixels. itemSize is 0
 * until measure runs, and it is observable state, so composables that read it recompose when
 * measure changes it.
 */
package app.galderia

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.unit.Density

class SliderState(private val density: Density, val count: Int) {
  private var spacing: Float = 0f

  private val itemSizeState = mutableFloatStateOf(0f)
  val itemSize: Float
    get() = itemSizeState.floatValue

  fun sizeFraction(fraction: Float) = itemSize * fraction

  fun spacingAfter(index: Int): Float {
    if (index == count - 1) {
      return 0f
    }
    return spacing
  }

  fun measure(maxWidth: Float, spacing: Float) {
    this.spacing = spacing
    // For example, maxWidth 300, spacing 4 and count 3 gives (300 - 8) / 3 ≈ 97.3 per part.
    val width = maxWidth - ((count - 1) * spacing)
    setItemSize(width / count)
  }

  fun setItemSize(value: Float) {
    itemSizeState.floatValue = value
  }
}

/** A slider state of [parts] parts, kept across recompositions. */
@androidx.compose.runtime.Composable
fun rememberPartsSliderState(parts: Int): SliderState {
    val density = androidx.compose.ui.platform.LocalDensity.current
    // A new state, unmeasured, is created whenever density or parts changes.
    return androidx.compose.runtime.remember(density, parts) { SliderState(density, parts) }
}
