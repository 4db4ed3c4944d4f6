/*
 * Draws one outlined circle per page in a row, plus a filled circle at the current position, with
 * colours and sizes taken from styled attributes. Setting pageCount triggers a re-measure and a
 * redraw. Setting moveToPage stores an x coordinate computed from a 1-based, possibly fractional
 * page number. onMeasure requests room for all circles, and resolveMeasuredSize reconciles that
 * request with the parent's constraints.
 */
package com.valraro.ajax.ui.xml.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import logging.Logger
import uikit.R

class DotPageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    var pageCount = 0
        set(value) {
            field = value
            refresh()
        }

    /**
     * The backing field holds a pixel x coordinate, not a page, and the getter returns that x.
     * With the default radius of 10 and spacing of 15, setting 2f stores 35 * 2 - 10 = 60.
     * postInvalidate allows the setter to be called off the UI thread.
     */
    var moveToPage: Float = 0.0f
        set(value) {
            field = calcDotX(value)
            postInvalidate()
        }

    private var dotColor = Color.GRAY
    private var selectedColor = Color.BLUE
    private var strokeWidth = 2f
    private var radius = 10f
    private var spacing = 15f
    private val dotPaint = Paint()
    private val selectedPaint = Paint()

    init {
        // Any attribute absent from the XML keeps the default declared above. Dimensions arrive in
        // pixels, and the TypedArray is recycled once read.
        context.obtainStyledAttributes(attrs, R.styleable.DotPageIndicator).run {
            dotColor = getColor(R.styleable.DotPageIndicator_dotColor, dotColor)
            selectedColor = getColor(R.styleable.DotPageIndicator_selectedColor, selectedColor)
            strokeWidth = getDimension(R.styleable.DotPageIndicator_strokeWidth, strokeWidth)
            radius = getDimension(R.styleable.DotPageIndicator_radius, radius)
            spacing = getDimension(R.styleable.DotPageIndicator_spacing, spacing)
            recycle()
        }
        initPaints()
    }

    private fun getCircleWidth() = (radius * 2) + spacing
    private fun getPosYForDot() = (height / 2).toFloat()
    /**
     * With defaults and 3 pages, the width is 3 * 35 + 15 = 120. The last dot's right edge sits at
     * 105, which leaves a margin equal to spacing on each side.
     */
    private fun getTotalCirclesWidth() = (getCircleWidth() * pageCount) + spacing
    /**
     * Page p (1-based) is centred at p * (2r + spacing) - r. With defaults, page 1 sits at 25 and
     * page 2 at 60, so dots are 35 apart and the first dot's left edge is at 15.
     */
    private fun calcDotX(currentPage: Float): Float = (getCircleWidth() * currentPage) - radius

    /**
     * The page dots use STROKE, so they draw as rings. selectedPaint keeps Paint's default FILL
     * style, so the current dot is solid.
     */
    private fun initPaints() {
        with(dotPaint) {
            color = dotColor
            strokeWidth = this@DotPageIndicator.strokeWidth
            style = Paint.Style.STROKE
        }
        with(selectedPaint) {
            color = this@DotPageIndicator.selectedColor
        }
    }

    private fun refresh() {
        invalidate()
        // requestLayout is needed as well as invalidate because the desired width depends on
        // pageCount.
        requestLayout()
    }

    private fun drawSelectedDot(selected: Float, canvas: Canvas) {
        canvas.drawCircle(selected, getPosYForDot(), radius, selectedPaint)
    }

    private fun drawDot(centerX: Float, canvas: Canvas) {
        canvas.drawCircle(centerX, getPosYForDot(), radius, dotPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount
        if (count == 0) return
        for (page in 1..count) {
            drawDot(calcDotX(page.toFloat()), canvas)
        }
        // A field still at 0 means no position has been set. Assigning 1f goes through the setter,
        // which stores the first dot's x (25 with defaults) and posts another draw. The stored
        // value is then positive, so the reset does not repeat.
        if (moveToPage <= 0f) {
            moveToPage = 1f
        }
        drawSelectedDot(moveToPage, canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredWidth = getTotalCirclesWidth().toInt()
        // Height is the circle's diameter plus the stroke width on both top and bottom, so the
        // ring outlines are not clipped.
        val desiredHeight = (radius * 2 + strokeWidth * 2).toInt()
        val width = resolveMeasuredSize(desiredWidth, widthMeasureSpec)
        val height = resolveMeasuredSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * EXACTLY keeps the spec size. AT_MOST returns desiredSize capped at the spec size, and
     * UNSPECIFIED returns desiredSize. A logged warning flags a size below desiredSize.
     */
    private fun resolveMeasuredSize(desiredSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var size = MeasureSpec.getSize(measureSpec)
        if (mode != MeasureSpec.EXACTLY) {
            if (mode == MeasureSpec.AT_MOST) {
                size = desiredSize.coerceAtMost(size)
            } else {
                size = desiredSize
            }
        }
        if (size < desiredSize) {
            Logger.log("The view is too small, the content might get cut")
        }
        return size
    }
}
