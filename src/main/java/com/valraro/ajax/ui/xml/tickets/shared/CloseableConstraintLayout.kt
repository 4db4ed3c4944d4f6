/*
 * Lets the user drag this layout downward, then slides it off the bottom or back into place and
 * reports the outcome through onCloseCallback. Touches go to children until a move heads down
 * while the tagged scroll target, if any, sits at its top. From then on, onTouchEvent shifts the
 * content with scrollTo. Every event also reaches the fling detector, whose answer at release
 * picks dismissal or return. All touches are swallowed while the slide animates.
 */
package com.valraro.ajax.ui.xml.tickets.shared

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.gesture.FlingDetector
import app.navigation3.StringIds

open class CloseableConstraintLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val flingDetector = FlingDetector(context)
    private val directionTracker = SwipeDirectionTracker()

    private var scrollTarget: View? = null
    /**
     * Receives true after the layout slides away and false after it springs back.
     */
    var onCloseCallback: ((dismissed: Boolean) -> Unit)? = null
    private var touchDownY: Float = 0f
    private var animating = false

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Claims every touch during a slide so children cannot react mid-animation.
        if (animating) return true

        flingDetector.onInterceptTouchEvent(event)
        if (event == null) return false

        if (event.action == MotionEvent.ACTION_DOWN) {
            directionTracker.recordDown(event)
            scrollTarget = findScrollTarget()
            touchDownY = event.y
        }

        return when (event.actionMasked) {
            // Downward means the angle from the recorded ACTION_DOWN point falls in the tracker's
            // DOWN sector.
            MotionEvent.ACTION_MOVE -> {
                (scrollTarget?.scrollY ?: 0) == 0 && directionTracker.directionTo(event) == SwipeDirectionTracker.SwipeDirection.DOWN
            }
            else -> false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (animating) return false

        flingDetector.onTouchEvent(event)

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = event.y
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // A negative value moves content down: pressing at y=100 and moving to y=250 gives
                // -150 and shifts the layout 150 px down, while moves above the start point are
                // ignored.
                val scroll = -(event.y - touchDownY)
                if (scroll <= 0) {
                    scrollTo(0, scroll.toInt())
                }
                true
            }
            MotionEvent.ACTION_UP -> {
                if (flingDetector.isFling()) {
                    // -height places the whole layout below its own bottom edge before the
                    // callback fires.
                    animateScrollTo(-height) {
                        notifyDismissed()
                    }
                } else {
                    animateScrollTo(0) {
                        notifyRetained()
                    }
                }
                true
            }
            else -> true
        }
    }

    private fun findScrollTarget(): View? =
        findViewWithTag(context.getString(StringIds.scrollTargetTag))

    private fun animateScrollTo(position: Int, completion: () -> Unit) {
        if (animating) return

        // Starts from the current scrollY, so releasing after a 150 px drag animates from -150 to
        // 0 or to -height over 200 ms.
        val animator = ValueAnimator.ofInt(scrollY, position).apply {
            duration = 200L
            interpolator = DecelerateInterpolator()
            addUpdateListener(::onScrollAnimationUpdate)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    completion()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
    }

    private fun onScrollAnimationUpdate(animation: ValueAnimator) {
        // The flag goes up on the first frame and comes down in onAnimationEnd, which is what
        // makes both touch handlers ignore input during the slide.
        animating = true
        val nextScroll = animation.animatedValue as Int
        scrollTo(0, nextScroll)
    }

    private fun notifyRetained() {
        onCloseCallback?.invoke(false)
    }

    private fun notifyDismissed() {
        onCloseCallback?.invoke(true)
    }
}
