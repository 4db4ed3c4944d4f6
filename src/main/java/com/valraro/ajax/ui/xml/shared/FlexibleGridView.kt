/*
 * Lays out children left to right and wraps them onto new rows when the next child would reach the
 * right padding edge. Rows are separated by verticalSpacing and items by horizontalSpacing.
 * onMeasure runs the same wrapping rule to add up row heights, optionally capped at maxRows.
 * onLayout measures each child again and positions it. It stops once a row starts below the
 * content area.
 */
package com.valraro.ajax.ui.xml.shared

import logging.Logger
import Xa.ViewStyleable
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class FlexibleGridView(
    context: Context,
    attrs: AttributeSet?
) :
    ViewGroup(context, attrs) {

    companion object {
        const val defaultSpan = 8
    }

    /**
     * A value of -1 means no row limit. Otherwise, onMeasure stops adding height after this many
     * rows.
     */
    private var maxRows: Int = -1
    private var horizontalSpacing: Int = 20
    private var verticalSpacing: Int = 10

    init {
        val a = context.obtainStyledAttributes(attrs, ViewStyleable.FlexibleGridView, 0, 0)

        maxRows = a.getInt(ViewStyleable.FlexibleGridView_maxRows, maxRows)
        horizontalSpacing =
            a.getDimensionPixelSize(ViewStyleable.FlexibleGridView_horizontalSpacing, horizontalSpacing)
        verticalSpacing = a.getDimensionPixelSize(ViewStyleable.FlexibleGridView_verticalSpacing, verticalSpacing)

        a.recycle()
    }

    private fun resolveMeasuredSize(desiredSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size: Int

        when (mode) {
            MeasureSpec.EXACTLY -> {
                size = MeasureSpec.getSize(measureSpec)
            }
            MeasureSpec.AT_MOST -> {
                size = desiredSize.coerceAtMost(MeasureSpec.getSize(measureSpec))
            }
            else -> size = desiredSize
        }

        if (size < desiredSize) {
            // The view is too small; the content might get cut
            Logger.log("The view is too small, the content might get cut")
        }

        return size
    }

    /**
     * Children are measured again here, with the content width as an upper bound and an unbounded
     * height. Positions therefore follow these measurements rather than the ones taken in
     * onMeasure.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left: Int = paddingLeft
        val top: Int = paddingTop
        val right: Int = measuredWidth - paddingRight
        val bottom: Int = measuredHeight - paddingBottom
        val width: Int = right - left
        val height: Int = bottom - top
        var childTop = top
        var childRight = left
        var lineHeight = 0//only the height for a line
        val childCount: Int = childCount
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            if (child.visibility != GONE) {
                child.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED)
                )
                val w: Int = child.measuredWidth
                val h: Int = child.measuredHeight
                // Once the current row's bottom passes the content bottom, this child and every
                // later one are left unplaced.
                if (childTop + lineHeight > bottom) {//if the line's height has been larger than the bottom space
                    break//only draw the fitted views.
                }
                // A child at least as wide as the content area never triggers a wrap and stays on
                // the current row.
                if (childRight + w >= right && w < width) {//if the line's width is exceed
                    childTop += lineHeight + verticalSpacing
                    childRight = left
                    lineHeight = 0
                }
                child.layout(childRight, childTop, childRight + w, childTop + h)
                if (lineHeight < h) {//choose max height in a line
                    lineHeight = h
                }
                childRight += w + horizontalSpacing
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measurement will ultimately be computing these values.
        val maxWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
        var maxHeight: Int = 0

        // Children are measured against the full spec width as exact, while height is left
        // unbounded so each child reports its natural height.
        val w: Int = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)
        val h: Int = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(heightMeasureSpec),
            MeasureSpec.UNSPECIFIED
        )
        val left: Int = paddingLeft
        // measuredWidth here is the value super.onMeasure just set, so right and width follow that
        // default size.
        val right: Int = measuredWidth - paddingRight
        val width: Int = right - left
        var childRight: Int = left
        var lineHeight: Int = 0//only the height for a line
        var lines = 1

        if (childCount > 0) {
            // Inside with, measuredHeight refers to the first child. That seeds maxHeight with its
            // height as the first row's height, and each later wrap adds the finished row plus
            // spacing.
            with(getChildAt(0)) {
                val topWidth = this

                measureChild(topWidth, w, h)
                maxHeight = measuredHeight

            }
        }

        for (i in 0 until childCount) {
            val child: View? = getChildAt(i)
            child ?: continue
            if (child.visibility != GONE) {
                measureChild(child, w, h)

                val w: Int = child.measuredWidth
                val h: Int = child.measuredHeight

                if (childRight + w >= right && w < width) {//if the line's width is exceed
                    lines += 1
                    maxHeight += lineHeight + verticalSpacing
                    childRight = left
                    lineHeight = 0
                }

                if (lineHeight < h) {//choose max height in a line
                    lineHeight = h
                }

                childRight += w + horizontalSpacing

                // For example, take maxRows 2, children 40 px high and spacing 10. The wrap to row
                // 3 brings maxHeight to 140, and subtracting 50 leaves 90: two rows and one gap.
                if (maxRows != -1 && lines >= maxRows + 1) {
                    maxHeight -= (lineHeight + verticalSpacing)
                    break
                }
            }

        }

        // Width always takes the spec size. Only height is resolved against its spec mode, with
        // vertical padding added.
        setMeasuredDimension(
            maxWidth,
            resolveMeasuredSize(maxHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }
}
