package app.ui.components

import androidx.compose.ui.unit.IntSize
import kotlin.math.PI

/**
 * The dash pattern of a [DashedBox] outline.
 */
interface DashedBoxState {
    /** Dash and gap lengths in px for the outline of a box of [size]. */
    fun intervals(size: IntSize): FloatArray
}

/**
 * Lays whole dashes around the rounded rectangle, so the last gap meets the first dash:
 * [dashPhase] of them when given, else as many as fit.
 */
class DashedBoxStateImpl(
    private val cornerRadius: Float,
    private val dashLength: Float,
    private val gapLength: Float,
    private val dashPhase: Int?,
) : DashedBoxState {
    override fun intervals(size: IntSize): FloatArray {
        // The corners cannot be rounder than half the shorter side.
        val radius = minOf(cornerRadius, size.width / 2f, size.height / 2f)
        val perimeter = 2f * (size.width + size.height) - 8f * radius + 2f * PI.toFloat() * radius
        return fitDashes(perimeter, dashLength, gapLength, dashPhase)
    }
}

/**
 * Stretches dash and gap alike so that a whole number of them spans [length]: [dashCount] when
 * given, else as many as fit. With no room for one, the lengths stay as given.
 */
internal fun fitDashes(length: Float, dashLength: Float, gapLength: Float, dashCount: Int?): FloatArray {
    val count = dashCount ?: (length / (dashLength + gapLength)).toInt()
    if (count <= 0) return floatArrayOf(dashLength, gapLength)
    val scale = length / (count * (dashLength + gapLength))
    return floatArrayOf(dashLength * scale, gapLength * scale)
}
