/*
 * Draws a horizontal scrollbar, a full-width track with a thumb, for another view identified by a
 * required attribute. On attach, it finds that view in its parent and keeps it as a ScrollingView,
 * which for a ViewPager2 is the inner RecyclerView. It also subscribes to scroll events so that
 * each scroll redraws the bar. onDraw reads the target's offset, extent and range on every frame
 * and scales them into thumb coordinates, reduced by this view's horizontal margins.
 */
package com.valraro.ajax.ui.xml.shared

import Xa.ViewStyleable
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.view.ScrollingView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class HorizontalScrollbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), View.OnScrollChangeListener {

    private var scrollTarget: ScrollingView? = null

    private var horizontalMargin = 0

    private var trackColor: Int = Color.GRAY
    private var thumbColor: Int = Color.RED
    private var scrollViewId: Int? = null
    private var cornerRadius: Float = 0f

    private val trackPaint: Paint
    private val thumbPaint: Paint

    init {
        val attributes = context.obtainStyledAttributes(attrs, ViewStyleable.HorizontalScrollbarView)

        trackColor = attributes.getColor(ViewStyleable.HorizontalScrollbarView_trackColor, trackColor)
        thumbColor = attributes.getColor(ViewStyleable.HorizontalScrollbarView_thumbColor, thumbColor)
        // The attribute is required; getResourceIdOrThrow throws if the layout leaves it out.
        scrollViewId = attributes.getResourceIdOrThrow(ViewStyleable.HorizontalScrollbarView_scrollViewId)
        cornerRadius = attributes.getDimension(ViewStyleable.HorizontalScrollbarView_cornerRadius, cornerRadius)

        attributes.recycle()

        trackPaint = Paint()
            .apply {
                color = this@HorizontalScrollbarView.trackColor
                isAntiAlias = false
            }

        thumbPaint = Paint()
            .apply {
                color = this@HorizontalScrollbarView.thumbColor
                isAntiAlias = false
            }
    }

    private fun drawTrack(canvas: Canvas) {
        canvas.drawRoundRect(
            0f,
            0f,
            this.width.toFloat(),
            this.height.toFloat(),
            cornerRadius,
            cornerRadius,
            trackPaint
        )
    }

    private fun drawThumb(canvas: Canvas, drawX: Float, drawXEnd: Float) {
        canvas.drawRoundRect(drawX, 0f, drawXEnd, this.height.toFloat(), cornerRadius, cornerRadius, thumbPaint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The target is searched for under this view's parent, so both views must share that
        // parent, and the parent must be a ViewGroup.
        val parent = (this.parent as ViewGroup)
        val scrollView = parent.findViewById<ViewGroup>(checkNotNull(this.scrollViewId))!!
        // A ViewPager2 scrolls through its first child, a RecyclerView. That child becomes the
        // measured target, and the bar is redrawn on each of its scroll callbacks.
        if (scrollView is ViewPager2) {
            val recyclerView = scrollView.getChildAt(0) as RecyclerView
            scrollTarget = recyclerView

            // These margins are subtracted from the target's extent in onDraw, so the thumb scales
            // to the bar's own width rather than the target's.
            horizontalMargin = ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)

            recyclerView.addOnScrollListener( object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    this@HorizontalScrollbarView.invalidate()
                }
            } )
        } else {
            scrollView.setOnScrollChangeListener(this)
            // If the found view is not a ScrollingView, scrollTarget becomes null and onDraw draws
            // nothing, not even the track.
            scrollTarget = scrollView as? ScrollingView
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        scrollTarget?.apply {
            drawTrack(canvas)

            // Offset and thumb length are both scaled by (extent - margins) / range. For example,
            // extent 1000, margins 40, range 3000 and offset 1000 give drawX 320 and a thumb 320
            // px long, so drawXEnd is 640.
            val drawX = computeHorizontalScrollOffset() *
                    ((computeHorizontalScrollExtent().toFloat() - horizontalMargin) / computeHorizontalScrollRange())

            val drawXEnd =  drawX +
                    (computeHorizontalScrollExtent().toFloat() - horizontalMargin) /
                    (computeHorizontalScrollRange().toFloat() / computeHorizontalScrollExtent())

            drawThumb(canvas, drawX, drawXEnd)
        }
    }

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Used for targets other than ViewPager2, where any scroll change simply triggers a
        // redraw.
        invalidate()
    }
}
