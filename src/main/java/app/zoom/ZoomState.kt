/*
 * Holds the scale and X/Y translation of a zoomable view and changes them in response to pinch,
 * drag, fling and double tap. Scale lives in snapshot state and is set directly or through a
 * tween. Offsets are Animatables whose bounds are recomputed from viewport size, content size and
 * scale before each offset change, so snaps and animations stay inside the scaled overflow.
 * setViewportSize and setContentSize are needed first: both sizes start at zero, which makes every
 * bound zero and pins offsets at the origin. Animations run in the supplied scope, one coroutine
 * per axis except for snaps.
 */
package app.zoom

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.animation.splineBasedDecay
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.center
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ZoomState(
    private val sizePx: Int,
    private val minScale: Float,
    private val maxScale: Float,
    private val scope: CoroutineScope,
    density: Density
) {

    /**
     * Target scale of a zoom-in double tap; with a maxScale of 4 it is 2.
     */
    private val halfScale: Float = maxScale / 2f

    /**
     * Snapshot state, so readers of scaleValue see each snapped or animated step.
     */
    private val scale: MutableFloatState = mutableFloatStateOf(minScale)
    private val offsetX: Animatable<Float, AnimationVector1D> = Animatable(
        initialValue = 0f
    )

    private val offsetY: Animatable<Float, AnimationVector1D> = Animatable(
        initialValue = 0f
    )

    private val decaySpec: DecayAnimationSpec<Float> = splineBasedDecay(density = density)
    /**
     * Filled by the gesture handler while zoomed and read at gesture end to choose a fling
     * velocity.
     */
    private val velocityTracker: VelocityTracker = VelocityTracker()

    private var contentSize: IntSize = IntSize.Zero
    private var viewportSize: IntSize = IntSize.Zero

    private fun snapScale(scale: Float) {
        this.scale.floatValue = scale
    }

    fun setViewportSize(size: IntSize) {
        this.viewportSize = size
    }

    fun setContentSize(size: IntSize) {
        this.contentSize = size
    }

    fun addVelocityPoint(timeMillis: Long, position: Offset) {
        this.velocityTracker.addPosition(timeMillis = timeMillis, position = position)
    }

    private val absoluteScale: Float
        get() = this.scale.floatValue

    val offsetXValue: Float
        get() = this.offsetX.value

    val offsetYValue: Float
        get() = this.offsetY.value

    val scaleValue: Float
        get() = this.absoluteScale

    val isZoomed: Boolean
        get() = this.absoluteScale > this.minScale

    private val isBelowMinScale: Boolean
        get() = this.absoluteScale < this.minScale

    /**
     * Only the upper limit is enforced here, so a pinch may go below minScale, and onGestureEnd
     * then resets it.
     */
    private fun clampScale(scale: Float) = when {
        scale <= this.maxScale -> scale
        else -> this.maxScale
    }
    private fun clampOffset(offset: Offset, maxOffsetX: Float, maxOffsetY: Float): Offset {
        val clampedOffsetX = offset.x.coerceIn(
            minimumValue = -maxOffsetX,
            maximumValue = maxOffsetX
        )
        val clampedOffsetY = offset.y.coerceIn(
            minimumValue = -maxOffsetY,
            maximumValue = maxOffsetY
        )

        return Offset(clampedOffsetX, clampedOffsetY)
    }

    /**
     * Half of the scaled viewport's overflow beyond the content, never negative. A viewport width
     * of 1000 at scale 2 with content width 1000 gives 1000 - 500 = 500. At scale 1 it gives 0,
     * which allows no panning.
     */
    private fun maxOffsetX(
        size: IntSize,
        globalScale: Float,
        content: IntSize
    ): Float = ((size.width * globalScale / 2f) - (content.width / 2f))
        .coerceAtLeast(minimumValue = 0f)

    private fun maxOffsetY(
        size: IntSize,
        globalScale: Float,
        content: IntSize
    ): Float = ((size.height * globalScale / 2f) - (content.height / 2f)).coerceAtLeast(
        minimumValue = 0f
    )

    // At the maximum scale the pan is applied as is, otherwise it is scaled along with the zoom.
    private fun scaleOffset(offset: Offset, zoomChange: Float): Offset {
        // With offset 100, pan 10 and a zoom change of 1.1, this gives 121 below max scale and 110
        // at it. The equality test holds because clampScale returns maxScale exactly when it caps.
        val scaledOffset = if (this.absoluteScale == this.maxScale) {
            this.offsetX.value + offset.x
        } else {
            (this.offsetX.value + offset.x) * zoomChange
        }
        val offsetY = if (this.absoluteScale == this.maxScale) {
            this.offsetY.value + offset.y
        } else {
            zoomChange * (this.offsetY.value + offset.y)
        }
        return Offset(scaledOffset, offsetY)
    }

    /**
     * Translation that moves a tapped point to the center after scaling about the center. With
     * content 1000x1000, a tap at (700, 300) and scale 2, it gives (500 - 700, 500 - 300) * 2 =
     * (-400, 400).
     */
    private fun computeCenterOffset(offset: Offset, scale: Float): Offset {
        val size = contentSize.center
        val newOffset = Offset(
            size.x + -offset.x,
            size.y + -offset.y
        )
        return newOffset * scale
    }

    /**
     * Both axes tween in parallel for sizePx milliseconds, and a new animation on the same
     * Animatable cancels the one in flight.
     */
    private fun settleOffset(offset: Offset) {
        scope.launch {
            offsetX.animateTo(
                offset.x,
                tween(durationMillis = sizePx)
            )
        }
        scope.launch {
            offsetY.animateTo(
                targetValue = offset.y,
                animationSpec = tween(durationMillis = sizePx)
            )
        }
    }

    /**
     * Decay runs until the velocity dies out or the Animatable reaches the bounds set by
     * updateOffsetBounds.
     */
    private fun flingOffset(velocity: Velocity) {
        scope.launch {
            offsetX.animateDecay(
                initialVelocity = velocity.x,
                animationSpec = decaySpec
            )
        }
        scope.launch {
            offsetY.animateDecay(
                initialVelocity = velocity.y,
                animationSpec = decaySpec
            )
        }
    }

    /**
     * Snaps X then Y in one coroutine with no animation, so pinch updates track the fingers
     * directly.
     */
    private fun animateOffsetTo(offset: Offset) {
        scope.launch {
            offsetX.snapTo(
                targetValue = offset.x
            )
            offsetY.snapTo(
                targetValue = offset.y
            )
        }
    }

    /**
     * Starts from the scale current when the coroutine runs and writes every frame through
     * snapScale.
     */
    private fun animateScaleTo(scale: Float) {
        scope.launch {
            animate(
                initialValue = absoluteScale,
                targetValue = scale,
                animationSpec = tween(durationMillis = sizePx)
            ) { value, _ ->
                snapScale(value)
            }
        }
    }

    private fun resetTransform() {
        settleOffset(Offset.Zero)
        animateScaleTo(scale = minScale)
    }

    /**
     * These bounds also clamp later snapTo and animation targets on each axis.
     */
    private fun updateOffsetBounds(boundX: Float, boundY: Float) {
        offsetX.updateBounds(-boundX, boundX)
        offsetY.updateBounds(-boundY, boundY)
    }

    // Double tap: resets the transform when zoomed, otherwise zooms to half the maximum
    // scale centered on the tapped point.
    fun onPan(pan: Offset) {
        // When zoomed, the tap only resets; the centering below runs only for a zoom-in.
        if (this.isZoomed) {
            resetTransform()
            return
        } else {
            animateScaleTo(scale = this.halfScale)
        }

        // Bounds use halfScale, the target scale, rather than the current scale, because the scale
        // animation has only just started.
        val boundX = this.maxOffsetX(
            size = this.viewportSize,
            globalScale = this.halfScale,
            content = this.contentSize
        )
        val boundY = this.maxOffsetY(
            size = this.viewportSize,
            globalScale = this.halfScale,
            content = this.contentSize
        )
        updateOffsetBounds(boundX = boundX, boundY = boundY)

        val centerOffset: Offset = computeCenterOffset(
            offset = pan,
            scale = this.halfScale
        )
        // Clamping to the bounds just set means a tap near an edge centers only as far as the
        // bounds allow.
        settleOffset(
            offset = clampOffset(
                offset = centerOffset,
                maxOffsetX = boundX,
                maxOffsetY = boundY
            )
        )
    }

    fun onGestureEnd(
        zoomChanged: Boolean,
        pastTouchSlop: Boolean
    ) {
        // Velocity is read at every gesture end, but a fling starts only for a drag past slop
        // while zoomed, with no pinch before slop.
        val velocity: Velocity = velocityTracker.calculateVelocity()
        if (!zoomChanged && isZoomed && pastTouchSlop) {
            flingOffset(velocity)
        }
        // A pinch that ended below minScale animates back to minScale with zero offset.
        if (isBelowMinScale) {
            resetTransform()
        }
    }

    fun onZoom(zoomChange: Float, pan: Offset) {
        // Scale is set first so that the bounds below use the new value.
        snapScale(this.clampScale(this.absoluteScale * zoomChange))
        val boundX = this.maxOffsetX(
            size = this.viewportSize,
            globalScale = this.absoluteScale,
            content = this.contentSize
        )
        val boundY = this.maxOffsetY(
            size = this.viewportSize,
            globalScale = this.absoluteScale,
            content = this.contentSize
        )
        updateOffsetBounds(boundX, boundY)
        // At or below minScale the offsets are left as they are, and onGestureEnd resets them if
        // needed.
        if (this.isZoomed) {
            animateOffsetTo(
                offset = clampOffset(
                    offset = scaleOffset(
                        offset = pan,
                        zoomChange = zoomChange
                    ),
                    maxOffsetX = boundX,
                    maxOffsetY = boundY
                )
            )
        }

    }
}
