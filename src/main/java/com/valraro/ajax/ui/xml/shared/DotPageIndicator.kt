/*
 * Draws a row of dots, one per page, with one dot highlighted at a position that can fall between
 * dots while the user scrolls. Colours, stroke, radius and spacing come from styled attributes.
 * Layout maths is shared between onMeasure and onDraw through circleWidth and dotX. Setting
 * pageCount triggers a new layout and redraw. Setting moveToPage converts a 1-based page position
 * to a pixel x and schedules a redraw.
 */
package com.valraro.ajax.ui.xml.shared

import Hp.Logger
import Xa.ViewStyleable
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import um.clampTo

class DotPageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var pageCount = 0
        set(value) {
            field = value
            refresh()
        }
    private var activeColor = Color.GRAY
    private var inactiveColor = Color.BLUE
    private var strokeWidth = 2.0f
    private var circleRadius = 10.0f
    private var dotSpacing = 15.0f
    private val inactivePaint: Paint = Paint()
    private val activePaint: Paint = Paint()

    init {
        val attributes = context.obtainStyledAttributes(attrs, ViewStyleable.DotPageIndicator)

        // The strokeColor attribute feeds activeColor, which initPaints applies to the outlined
        // inactive dots. The fillColor attribute goes through inactiveColor to the filled active
        // dot.
        activeColor = attributes.getColor(ViewStyleable.DotPageIndicator_strokeColor, activeColor)
        inactiveColor = attributes.getColor(ViewStyleable.DotPageIndicator_fillColor, inactiveColor)
        strokeWidth = attributes.getDimension(ViewStyleable.DotPageIndicator_strokeWidth, strokeWidth)
        circleRadius = attributes.getDimension(ViewStyleable.DotPageIndicator_radius, circleRadius)
        dotSpacing = attributes.getDimension(ViewStyleable.DotPageIndicator_spacing, dotSpacing)
        attributes.recycle()

        initPaints()
    }

    /**
     * Stores a pixel x, not a page number. The setter converts the 1-based position with dotX, so
     * reading the property back gives the active dot's centre.
     */
    var moveToPage: Float = 0f
        set(value) {
            field = dotX(value)

            postInvalidate()
        }

    private val circleWidth: Float
        get() {
            return (2 * circleRadius) + dotSpacing
        }

    private val posYForDot: Float
        get() = (height / 2).toFloat()

    /**
     * Gives the centre x of 1-based dot n. With the defaults (radius 10, spacing 15), circleWidth
     * is 35, so dot 1 sits at 25 and dot 2 at 60.
     */
    private fun dotX(position: Float): Float {
        return ((circleWidth * position) - circleRadius)
    }

    private fun initPaints() {
        inactivePaint.apply {
            color = activeColor
            strokeWidth = this@DotPageIndicator.strokeWidth
            style = Paint.Style.STROKE
        }
        activePaint.apply {
            color = inactiveColor
        }
    }

    /**
     * Draw active circle
     */
    private fun drawActiveDot(posX: Float, canvas: Canvas) {
        canvas.drawCircle(posX, posYForDot, circleRadius, activePaint)
    }

    /**
     * Draw inactive circle
     */
    private fun drawInactiveDot(posX: Float, canvas: Canvas) {
        canvas.drawCircle(posX, posYForDot, circleRadius, inactivePaint)
    }

    private fun resolveSize(desiredSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size: Int

        when (mode) {
            MeasureSpec.EXACTLY -> {
                size = MeasureSpec.getSize(measureSpec)
            }
            MeasureSpec.AT_MOST -> {
                size = clampTo(desiredSize, MeasureSpec.getSize(measureSpec))
            }
            else -> size = desiredSize
        }

        if (size < desiredSize) {
            // The view is too small; the content might get cut
            Logger.log("The view is too small, the content might get cut")
        }

        return size
    }

    private fun getTotalCirclesWidth(): Float {
        // With the defaults and 3 pages, this is 35 * 3 + 15 = 120 px, and the last dot's right
        // edge lands at 115.
        return (circleWidth * pageCount) + dotSpacing
    }

    private fun refresh() {
        invalidate()
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (pageCount == 0)
            return

        // Draw unselected
        (1..pageCount).forEach { loop ->
            drawInactiveDot(dotX(loop.toFloat()), canvas)
        }

        moveToPage.let { moveToPage ->

            if (moveToPage <= 0f) {
                this.moveToPage = 1f
            }

            // The value passed is the already converted pixel x, not a page number.
            drawActiveDot(
                this.moveToPage,
                canvas
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size set by super.onMeasure is overwritten by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val desiredWidth = getTotalCirclesWidth().toInt()
        // Height is the dot diameter plus the stroke on both sides, which is 24 px with the
        // defaults.
        val desiredHeight = ((2 * circleRadius) + (2 * strokeWidth)).toInt()

        val width = resolveSize(desiredWidth, widthMeasureSpec)
        val height = resolveSize(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
    }
}
