/*
 * A text view that shows a drawable before its text, scaled to a square the size of the text, and
 * plays an optional animation while recording. Styled attributes read at construction set the
 * animation, drawable, padding and resting visibility. show() makes the view visible, starts the
 * animation and announces the start; hide() restores the resting visibility, stops the animation
 * and announces the stop. setVisibility stores its value so hide() can return to it.
 */
package com.lanlazo.renbedex.workflow.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.capture.BoolIds
import app.capture.StringIds
import app.capture.VerificationState
import com.google.android.material.textview.MaterialTextView
import drawables.DrawableResources
import imaging.drawableToBitmap

class RecordingIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * A nonzero id loads the drawable and passes it through the drawable setter; zero sets the
     * drawable to null.
     */
    var drawableId: Int = 0
        set(value) {
            field = value
            drawable = if (value != 0) {
                DrawableResources.getDrawable(context, value)
            } else null
        }

    var drawable: Drawable? = null
        set(value) {
            // Scaling runs before the field is stored; a null drawable makes no bitmap, so the
            // compound drawable already shown stays in place.
            applyScaledDrawable(value)
            field = value
            postInvalidate()
        }

    var drawablePadding = resources.getDimension(BoolIds.recordingIconDrawablePadding).toInt()
        set(value) {
            field = value
            compoundDrawablePadding = value
        }

    private var animation: Animation? = null
    private var recording = false
    /**
     * Resting visibility that hide() restores; show() and hide() call the superclass directly, so
     * they never overwrite it.
     */
    private var visibility = 0

    init {
        val arr = context.theme.obtainStyledAttributes(
            attrs, VerificationState.RecordingIconView, defStyleAttr, defStyleRes
        )
        try {
            val animId = arr.getResourceId(VerificationState.RecordingIconView_animation, 0)
            animation = if (animId != 0) {
                AnimationUtils.loadAnimation(context, animId)
            } else null
            drawableId = arr.getResourceId(VerificationState.RecordingIconView_drawable, 0)
            drawablePadding = arr.getDimension(
                VerificationState.RecordingIconView_drawablePadding,
                arr.resources.getDimension(BoolIds.recordingIconDrawablePadding)
            ).toInt()
            // The default of 1 maps to INVISIBLE, so without the attribute the view starts hidden
            // but still takes up layout space.
            visibility = toVisibility(arr.getInt(VerificationState.RecordingIconView_visibility, 1))
            setVisibility(visibility)
        } finally {
            // Recycling in finally returns the TypedArray even if loading a resource throws.
            arr.recycle()
        }
    }

    private fun applyScaledDrawable(drawable: Drawable?) {
        drawable?.let { drawableToBitmap(it) }.also { bitmap ->
            if (bitmap != null) {
                // For example, a text size of 42.7px truncates to 42, so the bitmap is scaled to
                // 42x42 whatever its aspect ratio.
                val textSize = textSize.toInt()
                setCompoundDrawablesWithIntrinsicBounds(
                    BitmapDrawable(
                        resources, Bitmap.createScaledBitmap(
                            bitmap, textSize, textSize, true
                        )
                    ), null, null, null
                )
            }
        }
    }

    private fun toVisibility(attr: Int) = when (attr) {
        0 -> VISIBLE
        1 -> INVISIBLE
        else -> GONE
    }

    fun show() {
        super.setVisibility(VISIBLE)
        recording = true
        animation?.let { startAnimation(it) }
        announceForAccessibility(resources.getString(StringIds.recordingStarted))
    }

    fun hide() {
        super.setVisibility(visibility)
        recording = false
        // Cancelling and then resetting means the next show() starts the animation from its
        // initial state.
        animation?.cancel()
        animation?.reset()
        announceForAccessibility(resources.getString(StringIds.recordingStopped))
    }

    /**
     * The loaded animation is reported only between show() and hide(); at other times this returns
     * null.
     */
    override fun getAnimation() = if (recording) {
        animation
    } else null

    override fun setAnimation(animation: Animation?) {
        super.setAnimation(animation)
        this.animation = animation
    }

    /**
     * Rescaling here keeps the icon matched to the current text size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recalculate scaled drawable
        applyScaledDrawable(drawable)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        this.visibility = visibility
    }
}
