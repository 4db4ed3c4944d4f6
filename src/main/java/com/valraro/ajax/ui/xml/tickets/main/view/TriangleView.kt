/*
 * View that strokes the outline of an upward-pointing triangle filling its bounds. The stroke
 * width and color come from styled attributes once in init and are copied into a single Paint that
 * onDraw reuses. The Path is rebuilt from the current size on every draw, so resizing needs no
 * extra handling.
 */
package com.valraro.ajax.ui.xml.tickets.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import res.StyleableAttributeIds

class TriangleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Defaults of 1 and red apply when the layout does not set the matching attributes.
     */
    private var strokeWidth = 1F
    private var color = Color.RED

    private val paint: Paint
    private val path = Path()

    init {
        // recycle() must come after both reads, because the TypedArray cannot be used once it is
        // recycled.
        context.obtainStyledAttributes(attrs, StyleableAttributeIds.TriangleView).apply {
            strokeWidth = getDimension(StyleableAttributeIds.TriangleView_strokeWidth, strokeWidth)
            color = getColor(StyleableAttributeIds.TriangleView_color, color)
            recycle()
        }
        // Built after the attributes are read, so it takes the styled values; the fields are
        // copied once and not read back later.
        paint = Paint().apply {
            this.strokeWidth = this@TriangleView.strokeWidth
            this.color = this@TriangleView.color
            this.style = Paint.Style.STROKE
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()

        // reset() keeps segments from earlier draws from building up on the reused Path.
        path.reset()
        // Corners are inset by half the stroke so the outline stays inside the view
        path.moveTo(width / 2F, strokeWidth / 2)
        // With width 100, height 80 and stroke 4, the corners are (50,2), (98,78) and (2,78).
        path.lineTo(width - strokeWidth / 2, height - strokeWidth / 2)
        path.lineTo(strokeWidth / 2, height - strokeWidth / 2)
        path.lineTo(width / 2F, strokeWidth / 2)

        path.close()

        canvas.drawPath(path, paint)
    }
}
