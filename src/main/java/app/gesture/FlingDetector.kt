package app.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Fed the touch stream of a view (from its onInterceptTouchEvent and onTouchEvent); isFling tells
 * whether the gesture that last went up was a fling.
 */
class FlingDetector(context: Context) {
    private var fling = false

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            fling = false
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            fling = true
            return true
        }
    })

    fun onInterceptTouchEvent(event: MotionEvent?) {
        event?.let(detector::onTouchEvent)
    }

    fun onTouchEvent(event: MotionEvent) {
        detector.onTouchEvent(event)
    }

    fun isFling(): Boolean = fling
}
