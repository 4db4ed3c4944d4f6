/*
 * Draws a horizontal strip of two-digit page numbers (01, 02, …) with the selected number in bold,
 * plus an underline bar under a possibly fractional position. onMeasure derives pageWidth (the
 * slot width) and startX (a centring offset) from the available width, and drawing, tap
 * hit-testing and scrolling all use those two values. A tap reports a 1-based page through
 * pageClickCallback. setSelectedPage may animate the strip one slot sideways to keep the selection
 * away from the edges. While that animation runs, setSelectedPage and updatePosition are ignored.
 * Drawing stays disabled until pageCount is first assigned.
 */
package com.valraro.ajax.ui.xml.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import uikit.R
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class NumberPageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val regularTypeface = Typeface.create(
        ResourcesCompat.getFont(context, R.font.page_indicator_font),
        Typeface.NORMAL
    )
    private val boldTypeface = Typeface.create(
        ResourcesCompat.getFont(context, R.font.page_indicator_font),
        Typeface.BOLD
    )
    private val textSize = resources.getDimension(R.dimen.page_indicator_text_size)

    private val strokeHeight = resources.getDimension(R.dimen.page_indicator_stroke_height)

    private val itemSpacing = resources.getDimension(R.dimen.page_indicator_item_spacing)

    private var pageWidth = 0f
    private var startX = 0f

    private val edgeMargin = 1 //number of pages
    private var autoScrolling = false
    /**
     * onDown returns true so the detector keeps receiving the rest of the gesture. The tap x has
     * scrollX added because the content is drawn scrolled, and hit-testing works in content
     * coordinates.
     */
    private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            performClick()
            handleTapAt(e.x + scrollX)
            return true
        }

        override fun onDown(e: MotionEvent): Boolean = true

    })

    private val normalTextPaint = TextPaint().apply {
        typeface = regularTypeface
        textSize = this@NumberPageIndicator.textSize
        isAntiAlias = true
    }
    private val selectedTextPaint = TextPaint().apply {
        typeface = boldTypeface
        textSize = this@NumberPageIndicator.textSize
        isAntiAlias = true
    }

    private val strokePaint = Paint()
    /**
     * The setter turns drawing back on after init disabled it, so onDraw runs only after the first
     * assignment. It also re-measures, because startX depends on the number of pages.
     */
    var pageCount = 1
        set(value) {
            field = value
            setWillNotDraw(false)
            invalidate()
            requestLayout()
        }
    private var selectedPage = 1 // first page is 1 not 0
    /**
     * This is the bar's 1-based position. For example, 2.5 places the bar halfway between slots 2
     * and 3.
     */
    private var position = 1f

    /**
     * Records the last selection handled by ensureSelectedVisible so scrolling can tell direction.
     * The initial -1 makes the first change count as forward.
     */
    private var previousPage = -1

    var pageClickCallback: ((Int) -> Unit)? = null

    /**
     * The paints are built before these setters run, so each setter pushes its colour into them.
     */
    var strokeColor = Color.WHITE
        set(value) {
            strokePaint.color = value
            field = value
        }

    var textColor = Color.WHITE
        set(value) {
            normalTextPaint.color = value
            selectedTextPaint.color = value
            field = value
        }

    init {
        // Assigning through the setters here copies the XML colours, defaulting to white, into the
        // paints.
        context.obtainStyledAttributes(attrs, R.styleable.NumberPageIndicator)
            .apply {
                textColor = getColor(R.styleable.NumberPageIndicator_textColor, textColor)
                strokeColor = getColor(R.styleable.NumberPageIndicator_strokeColor, strokeColor)
            }.recycle()
        setWillNotDraw(true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        repeat(pageCount) {
            drawPageNumber(it, canvas)
        }
        drawStroke(canvas)
    }

    /**
     * Only the width spec's size is used, and the measured dimensions are left to super. pageWidth
     * must be computed before updateOffsetX, because updateOffsetX divides by it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        updatePageWidth(width)
        updateOffsetX(width)
    }

    private fun handleTapAt(x: Float) {
        for (i in 0 until pageCount) {
            // Slot i covers the half-open range [startX + i * pageWidth, startX + (i + 1) *
            // pageWidth), so a tap on a boundary hits only one slot. The page is reported 1-based,
            // and taps outside every slot report nothing.
            if ((i * pageWidth) + startX <= x && x < (i * pageWidth) + startX + pageWidth) {
                pageClickCallback?.invoke(i + 1)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    // Centers the pages when they all fit into the given width
    private fun updateOffsetX(width: Int) {
        // Example: with width 1000, pageWidth 100 and 4 pages, 10 slots fit, so startX = 500 - 200
        // = 300. When the pages do not all fit, the strip starts at 0 and relies on scrolling.
        val pagesOnScreen = floor(width / pageWidth).toInt()
        startX = if (pageCount <= pagesOnScreen) {
            width / 2 - getTotalPagesWidth() / 2
        } else 0f
    }

    /**
     * Widens each slot, sized from the text "00" plus spacing, so that a whole number of slots
     * fills the width. Example: with width 1000 and idealWidth 90, 11.11 slots fit; 12 * 90 >
     * 1000, so pageWidth = 90 + (0.11 / 11) * 90 ≈ 90.9. An exact fit keeps idealWidth.
     */
    private fun updatePageWidth(width: Int) {
        val pageText = "00"
        val textWidth = measureText(pageText)
        val idealWidth = textWidth + itemSpacing
        val approxPageCount = width / idealWidth
        pageWidth =
            if (ceil(approxPageCount) * idealWidth > width) {
                val actualFullPages = floor(approxPageCount)
                val extraSpace = (approxPageCount - actualFullPages)
                idealWidth + ((extraSpace / actualFullPages) * idealWidth)
            } else {
                idealWidth
            }
    }

    override fun performClick(): Boolean {
        playSoundEffect(SoundEffectConstants.CLICK)
        return super.performClick()
    }

    private fun drawPageNumber(index: Int, canvas: Canvas) {
        val page = index + 1
        val pageNumberText = formatPageNumber(page)
        val textPaint = if (page == selectedPage) selectedTextPaint else normalTextPaint
        // The number is centred horizontally inside its slot.
        val xPos = xForPosition(page = page + 0f, textWidth = measureText(pageNumberText))
        // Using -top as the baseline makes the tallest glyphs touch the view's top edge.
        val yPos = baselineOf(textPaint.fontMetrics)
        canvas.drawText(pageNumberText, xPos, yPos, textPaint)
    }

    private fun xForPosition(page: Float, textWidth: Float): Float =
        startX + ((page - 1f) * pageWidth) + ((pageWidth - textWidth) / 2f)

    /**
     * The bar spans strokeHeight at the bottom of the view. Its width equals the width of "00",
     * and it is centred on the slot at position.
     */
    private fun drawStroke(canvas: Canvas) { //Line
        val strokeYTop = height.toFloat() - strokeHeight
        val strokeXLeft = getXForStroke()
        canvas.drawRect(
            strokeXLeft,
            strokeYTop,
            strokeXLeft + getStrokeWidth(),
            height.toFloat(),
            strokePaint
        )
    }

    private fun getStrokeWidth(): Float {
        val pageText = "00"
        return measureText(pageText)
    }

    private fun getTotalPagesWidth(): Float {
        var sum = 0f
        repeat(pageCount){
            sum += pageWidth
        }
        return sum
    }

    private fun getXForStroke() = xForPosition(position, getStrokeWidth())

    /**
     * The page is clamped to 1..pageCount, so 0 becomes 1 and pageCount + 3 becomes pageCount.
     * This method does not invalidate, so the bold number changes on the next draw.
     */
    fun setSelectedPage(page: Int) {
        if (autoScrolling) return
        selectedPage = when {
            page < 1 -> 1
            page > pageCount -> pageCount
            else -> page
        }
        ensureSelectedVisible()
    }


    private fun ensureSelectedVisible() {
        // Nothing happens before layout or at the first or last page, and previousPage is not
        // updated in those cases.
        if (width == 0 || selectedPage <= 1 || selectedPage >= pageCount) return

        // Example: with pageWidth 100, width 500, scrollX 0 and a move from page 4 to 5,
        // newPageEdge is 400 and the right limit is 400. Because 400 + 100 - itemSpacing > 400
        // whenever itemSpacing is under 100, the strip scrolls right by 100.
        val newPageEdge = (selectedPage - 1) * pageWidth
        val leftLimitX = scrollX + pageWidth * edgeMargin
        val rightLimitX = scrollX + width - pageWidth * edgeMargin
        if (previousPage > selectedPage) {
            if (newPageEdge < leftLimitX) {
                animateScrollBy(-pageWidth.toInt())
            }
        } else if (previousPage < selectedPage) {
            // Forward scrolling stops once the visible window already reaches past the end of the
            // content.
            if (scrollX + width > getTotalPagesWidth()) return
            if (newPageEdge + pageWidth - itemSpacing > rightLimitX) {
                animateScrollBy(pageWidth.toInt())
            }
        }
        previousPage = selectedPage
    }

    /**
     * Scrolls over 100 ms, from the scroll position when the animation starts. autoScrolling turns
     * true on the first frame and false when the animation ends, and it blocks any overlapping
     * animation.
     */
    private fun animateScrollBy(dx: Int) {
        if (autoScrolling) return
        val startScroll = scrollX
        val animator = ValueAnimator.ofInt(0, dx).apply {
            duration = 100
            interpolator = DecelerateInterpolator()
        }
        animator.addUpdateListener { animation ->
            autoScrolling = true
            val progress = animation.animatedValue as Int
            scrollTo(startScroll + progress, 0)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                autoScrolling = false
            }

            override fun onAnimationStart(animation: Animator) { }
            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationRepeat(animation: Animator) { }
        })
        animator.start()
    }

    fun isAutoScrolling(): Boolean {
        return autoScrolling
    }

    /**
     * The position is clamped like setSelectedPage, and the selection becomes the rounded
     * position; for example, 2.5 becomes 3. This method never scrolls the strip.
     */
    fun updatePosition(position: Float) {
        if (autoScrolling) return
        this.position = when {
            position < 1f -> 1f
            position > pageCount -> pageCount.toFloat()
            else -> position
        }
        invalidate()
        selectedPage = this.position.roundToInt()
    }

    private fun formatPageNumber(page: Int): String {
        // Pages 100 and above produce three digits, which are wider than the "00" text that slots
        // and the bar are sized by.
        return if (page < 10) "0$page" else "$page"
    }

    private fun baselineOf(fontMetrics: Paint.FontMetrics) = -fontMetrics.top

    /**
     * All measuring uses the regular paint, even for the bold selected number.
     */
    private fun measureText(text: String) = normalTextPaint.measureText(text)
}
