/*
 * Draws a filled circle centered in the view whose radius and opacity follow a level between 0 and
 * 1, moving to each new level through a short property animation. Callers pass levels to
 * updateRadius, which drops small or mid-animation changes unless forceVisualization is set, maps
 * the level to a target radius and alpha, and hands them to animateTo. animateTo replaces the
 * animator, whose update listener writes radius and alpha and invalidates, and onDraw paints those
 * values at the center found in onLayout. reset shrinks the circle to a faint dot and clears
 * active, and detaching cancels any running animation.
 */
package com.lanlazo.renbedex.workflow.view

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.MainThread

import com.lanlazo.renbedex.workflow.R

import kotlin.math.abs

/**
 * A view that visualizes a normalized level as an animated circle.
 */
internal class VisualizerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Shared by every draw; only its color, from circleColor, and its alpha, from each animation
     * frame, change.
     */
    private val paint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL
    }

    @get:ColorInt
    var circleColor: Int = context.getColor(R.color.misdk_visualizer)
        set(@ColorInt value) {
            field = value
            paint.color = value
            postInvalidate()
        }

    var forceVisualization: Boolean = false

    private var radius: Float = 0.toFloat()
    private var centerX: Float = 0.toFloat()
    private var centerY: Float = 0.toFloat()
    private var normalizedRadius: Float = 0.toFloat()
    /**
     * lastAlpha and animatedRadius hold the targets of the latest animateTo, and the next
     * animation starts from them rather than from the values currently drawn.
     */
    private var lastAlpha: Int = 0
    private var animatedRadius: Float = 0.toFloat()

    /**
     * Written by the animator each frame and applied to the paint in onDraw.
     */
    private var alpha: Int = 0

    /**
     * Kept by animatorListener; updateRadius skips input while it is true.
     */
    private var animating: Boolean = false
    private var animator: ValueAnimator = ValueAnimator()

    /**
     * True after an accepted updateRadius, false after reset.
     */
    internal var active: Boolean = false
        private set

    init {
        // The resource default is read first, then replaced by the styled attribute, which falls
        // back to the same resource.
        forceVisualization = resources.getBoolean(R.bool.misdk_force_visualization)

        context.theme.obtainStyledAttributes(attrs, R.styleable.RenbeDexVisualizerViewStyleable, defStyleAttr, defStyleRes)
            .apply {
                try {
                    circleColor = getColor(
                        R.styleable.RenbeDexVisualizerViewStyleable_renbedexVisualizerCircleColor,
                        context.getColor(R.color.misdk_visualizer)
                    )

                    forceVisualization = getBoolean(
                        R.styleable.RenbeDexVisualizerViewStyleable_renbedexForceVisualization,
                        resources.getBoolean(R.bool.misdk_force_visualization)
                    )
                } finally {
                    recycle()
                }
            }
    }

    @MainThread
    private fun stopAnimation() {
        if (animator.isRunning) {
            animator.cancel()
        }

        // cancel runs first so its callback still reaches animatorListener and clears animating;
        // only then are the listeners detached, so the old animator can no longer write radius or
        // alpha.
        animator.removeUpdateListener(updateListener)
        animator.removeListener(animatorListener)
    }

    private fun animateTo(newOuterRadius: Float, newAlpha: Int) {
        stopAnimation()

        // The holder names must match the keys read in updateFromAnimator, or getAnimatedValue
        // returns null and the cast throws.
        animator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat("Radius", animatedRadius, newOuterRadius),
            PropertyValuesHolder.ofInt("Alpha", lastAlpha, newAlpha)
        )
        animator.setDuration(100L)
        animator.addUpdateListener(updateListener)
        animator.addListener(animatorListener)
        animator.start()

        // Stored at once, so a call made mid-animation starts from this target, not from the frame
        // on screen.
        animatedRadius = newOuterRadius
        lastAlpha = newAlpha
    }

    /**
     * Kotlin initializes these two listeners after the init block, so init must not start an
     * animation.
     */
    private val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            animating = true
        }

        override fun onAnimationEnd(animation: Animator) {
            animating = false
        }

        override fun onAnimationCancel(animation: Animator) {
            animating = false
        }

        override fun onAnimationRepeat(animation: Animator) {
            // Nothing to do here
        }
    }

    private val updateListener: ValueAnimator.AnimatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener { updateFromAnimator(it) }

    private fun updateFromAnimator(valueAnimator: ValueAnimator) {
        radius = valueAnimator.getAnimatedValue("Radius") as Float
        alpha = valueAnimator.getAnimatedValue("Alpha") as Int

        invalidate()
    }

    /**
     * Resets the visual element to be inactive.
     */
    @JvmName("reset")
    fun reset() {
        // Clearing normalizedRadius makes the next level be measured against zero.
        radius = 0.0F
        alpha = 0
        normalizedRadius = 0.0F

        // Integer division first: a 200 by 401 view gives 100 * 0.05 = 5 pixels, shown at half
        // alpha 127.
        val radius = (width.coerceAtMost(height) / 2) * 0.05F
        animateTo(radius, 127)
        active = false
    }

    /**
     * Update the visual element's gain by its radius.
     *
     * @param normalizedRadius The normalized radius to set the view to. This must be a value between 0.0 and 1.0.
     * @param radiusGain The gain for the radius.
     * @param alphaGain The gain for the alpha value.
     *
     * @return Whether the visual element has been animated to reflect the value changes.
     */
    @JvmName("updateRadius")
    fun updateRadius(normalizedRadius: Float, radiusGain: Float = 2.5f, alphaGain: Float = 5.0f): Boolean {
        require(normalizedRadius <= 1.0) { "Normalized radius must be below or equal 1.0" }
        require(normalizedRadius >= 0.0) { "Normalized radius must be above or equal 0.0" }
        require(radiusGain >= 0.0) { "Radius gain must be above or equal 0.0" }
        require(alphaGain >= 0.0) { "Alpha gain must be above or equal 0.0" }

        // From 0.30 to 0.33 the change is 0.03, below the 0.05 threshold, so the call returns
        // false.
        val delta = abs(this.normalizedRadius - normalizedRadius)

        // Skip small changes and changes during a running animation, unless forced.
        if ((delta < 0.05f || animating) && !forceVisualization) {
            return false
        }

        this.normalizedRadius = normalizedRadius

        // With the default gain, level 0.3 gives 0.75 of half the shorter side; levels up to 0.05
        // use a fixed 5%, and the result is capped at 1.0.
        val gainedRadius = if (normalizedRadius <= 0.05f) {
            0.05f
        } else {
            val gainedRadius1 = normalizedRadius * radiusGain

            if (gainedRadius1 >= 1.0f) 1.0f else gainedRadius1
        }
        val radius = width.coerceAtMost(height) / 2 * gainedRadius

        val gainedAlpha = normalizedRadius * alphaGain
        // With the default gain, level 0.3 gives 1.5, so 255; level 0.15 gives 0.75, so 191;
        // levels up to 0.1 stay at 127.
        val alpha: Int = if (gainedAlpha <= 0.5f) 127 else if (gainedAlpha >= 1.0f) 255 else (gainedAlpha * 255.0f).toInt()

        animateTo(radius, alpha)
        active = true

        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancels the animator so it stops invalidating a detached view.
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.alpha = this.alpha

        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // View-local coordinates, matching the canvas that onDraw receives.
        centerX = (right - left) / 2.0f
        centerY = (bottom - top) / 2.0f
    }

    private companion object
}
