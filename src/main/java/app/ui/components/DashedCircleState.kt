package app.ui.components

import kotlin.math.PI

/**
 * The dash pattern of a [DashedCircle] outline.
 */
interface DashedCircleState {
    /** Dash and gap lengths in px for the circle's outline. */
    fun getIntervals(): FloatArray
}

/**
 * Lays whole dashes around a circle of [radius] px, so the last gap meets the first dash:
 * [dashPhase] of them when given, else as many as fit.
 */
class DashedCircleStateImpl(
    radius: Int,
    dashLength: Float,
    gapLength: Float,
    dashPhase: Int?,
) : DashedCircleState {
    private val intervals = fitDashes(2f * PI.toFloat() * radius, dashLength, gapLength, dashPhase)

    override fun getIntervals(): FloatArray = intervals
}
