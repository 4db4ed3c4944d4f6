/*
 * Exercises three shared views under Robolectric with hand-set sizes and synthetic touch events:
 * CarouselView paired with DotPageIndicator, FlexibleGridView with a row limit, and
 * CloseableConstraintLayout. exactly builds fixed measure specs. drag sends one touch sequence and
 * then idles the main looper, so any close or snap-back animation has settled before scrollY is
 * read.
 */
package com.valraro.ajax.ui.xml.shared

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.valraro.ajax.R
import com.valraro.ajax.ui.xml.tickets.shared.CloseableConstraintLayout
import com.valraro.ajax.ui.xml.views.DotPageIndicator
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shared XML views: carousel with its dot indicator, row-limited grid, drag-down-to-close container. */
@RunWith(RobolectricTestRunner::class)
class SharedViewsTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private fun exactly(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

    @Test
    fun indicatorFollowsTheCarouselPages() {
        val carousel = CarouselView(context, null)
        val indicator = DotPageIndicator(context)
        carousel.setViewListener { View(context) }
        // The indicator is given 3 pages, which the test reads back as pageCount.
        carousel.attachIndicator(indicator, 3)
        // the pager fills its pages only once it is in a window
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(carousel)
        shadowOf(Looper.getMainLooper()).idle()

        // The switch is made without smooth scrolling, and the indicator's moveToPage must then
        // match the third dot's offset.
        carousel.setCurrentItem(2, false)

        assertEquals(3, indicator.pageCount)
        // third dot: (2 * radius 10 + spacing 15) * 3 - 10
        assertEquals(95f, indicator.moveToPage)
    }

    @Test
    fun gridStopsAtMaxRows() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.maxRows, "1")
            .addAttribute(R.attr.horizontalSpacing, "0px")
            .addAttribute(R.attr.verticalSpacing, "5px")
            .build()
        val grid = FlexibleGridView(context, attrs)
        // Each child is 40 px wide in a 100 px row with zero horizontal spacing, so two fit in a
        // row (80 px) and the third would wrap.
        repeat(3) { grid.addView(View(context), ViewGroup.LayoutParams(40, 10)) }

        grid.measure(exactly(100), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        // the third child would start a second row (25 px high); one row is kept
        assertEquals(10, grid.measuredHeight)
    }

    @Test
    fun flingClosesAndSlowDragSnapsBack() {
        val layout = CloseableConstraintLayout(context, null)
        // A 400 px high layout; closing scrolls it by its full height, to -400.
        layout.layout(0, 0, 100, 400)
        val closed = mutableListOf<Boolean>()
        layout.onCloseCallback = { closed += it }

        // The same 200 px drag is fast enough to close in 30 ms. Over 3000 ms it is too slow, so
        // the layout reports false and scrolls back to 0.
        drag(layout, durationMs = 30)
        assertEquals(listOf(true), closed)
        assertEquals(-400, layout.scrollY)

        drag(layout, durationMs = 3000)
        assertEquals(listOf(true, false), closed)
        assertEquals(0, layout.scrollY)
    }

    private fun drag(layout: CloseableConstraintLayout, durationMs: Long) {
        val down = 1000L
        // All three events share one down time: down at y 0, a move halfway at y 100, and up at y
        // 200. Only the duration differs between drags.
        listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_MOVE to durationMs / 2, MotionEvent.ACTION_UP to durationMs)
            .forEach { (action, t) ->
                layout.onTouchEvent(MotionEvent.obtain(down, down + t, action, 50f, 200f * t / durationMs, 0))
            }
        // Idling one second of looper time lets the scroll animation finish before the test reads
        // the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
