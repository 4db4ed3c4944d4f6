/*
 * Maps each emitted integer to an alpha in the shared float state by dividing it by duration.
 */
package app.articledetail

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.flow.FlowCollector

internal class AlphaFlowCollector(
    private val alpha: MutableFloatState,
    private val duration: Int,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateAlpha(value)
    }

    private fun updateAlpha(value: Int) {
        // For example, 200 / 400 gives 0.5, and 600 / 400 is clamped to 1.
        alpha.floatValue = (value.toFloat() / duration).coerceIn(0f, 1f)
    }
}
