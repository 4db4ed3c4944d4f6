/*
 * Classifies a swipe by the angle between a copied down event and a later event. recordDown must
 * run first, otherwise the origin is taken as (0, 0).
 */
package com.valraro.ajax.ui.xml.tickets.shared

import android.view.MotionEvent
import logging.Logger
import kotlin.math.atan2

class SwipeDirectionTracker {

    enum class SwipeDirection {
        UP,
        DOWN,
        LEFT,
        RIGHT;

        companion object {
            fun fromAngle(angle: Double): SwipeDirection {
                Logger.log("$angle")
                // Sectors are centred on the axes: [45,135) is up, [0,45) and [315,360) are right,
                // [225,315) is down, and anything else is left.
                return when {
                    inRange(angle, 45f, 135f) -> UP
                    inRange(angle, 0f, 45f) || inRange(angle, 315f, 360f) -> RIGHT
                    inRange(angle, 225f, 315f) -> DOWN
                    else -> LEFT
                }
            }

            private fun inRange(x: Double, min: Float, max: Float) = x >= min && x < max
        }
    }

    private var downEvent: MotionEvent? = null

    fun recordDown(event: MotionEvent) {
        downEvent = MotionEvent.obtain(event)
    }

    fun directionTo(event: MotionEvent): SwipeDirection =
        directionOf(downEvent?.x ?: 0f, downEvent?.y ?: 0f, event.x, event.y)

    private fun directionOf(x1: Float, y1: Float, x2: Float, y2: Float): SwipeDirection {
        val angle = angleDegrees(x1, y1, x2, y2)
        return SwipeDirection.fromAngle(angle)
    }

    /**
     * Angle of the movement from (x1, y1) to (x2, y2) in degrees within [0, 360),
     * counterclockwise from the positive x axis with the screen's y axis flipped.
     */
    private fun angleDegrees(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        val rad = atan2((y1 - y2).toDouble(), (x2 - x1).toDouble()) + Math.PI
        // A finger moving straight down gives atan2(-d, 0) = -π/2, then π/2 after adding π, and 90
        // + 180 = 270 degrees, which maps to DOWN.
        return (rad * 180 / Math.PI + 180) % 360
    }
}
