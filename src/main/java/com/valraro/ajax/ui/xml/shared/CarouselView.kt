/*
 * A ViewPager whose pages are built on demand by a caller-supplied factory, with an optional dot
 * indicator kept in step while scrolling. Callers must set the view factory before pageCount,
 * because each pageCount change builds a new PageAdapter from that factory. attachIndicator links
 * the indicator, registers a scroll listener and sets the count. That listener is removed when the
 * view leaves the window.
 */
package com.valraro.ajax.ui.xml.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.valraro.ajax.ui.xml.views.DotPageIndicator

open class CarouselView(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Every assignment replaces the adapter. If setViewListener has not been called yet,
     * rebuildAdapter throws IllegalStateException.
     */
    var pageCount = 0
        set(value) {
            field = value
            rebuildAdapter()
        }
    private var viewListener: ((position: Int) -> View)? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private fun rebuildAdapter() {
        val viewListener = viewListener ?: throw IllegalStateException("must set viewListener before pageCount")
        adapter = PageAdapter(viewListener)
    }

    fun setViewListener(viewListener: (position: Int) -> View) {
        this.viewListener = viewListener
    }

    /**
     * The indicator gets its count and the listener is registered before this.pageCount builds the
     * adapter. The listener is kept so it can be removed on detach.
     */
    fun attachIndicator(dotPageIndicator: DotPageIndicator, pageCount: Int) {
        val listener = DotPageListener(dotPageIndicator)
        dotPageIndicator.pageCount = pageCount
        addOnPageChangeListener(listener)
        this.pageCount = pageCount
        pageChangeListener = listener
    }

    val currentPage: Int get() = this.currentItem

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the listener from the most recent attachIndicator call is held, so only that one is
        // removed.
        pageChangeListener?.let(::removeOnPageChangeListener)
    }

    inner class DotPageListener(private val dotPageIndicator: DotPageIndicator) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // DotPageIndicator numbers its dots from 1. Page 0 scrolled halfway (offset 0.5) gives
            // 1.5, which places the active dot between the first two dots.
            dotPageIndicator.moveToPage = position + 1 + positionOffset
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageSelected(position: Int) {

        }

    }

    inner class PageAdapter(private val viewListener: (Int) -> View) : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Reads the outer pageCount each time it is called. A new adapter is created whenever that
         * count changes.
         */
        override fun getCount(): Int = pageCount

        /**
         * Each page object is the View returned by instantiateItem, so identity comparison is
         * enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object` as View

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            // Every call asks viewListener for a view and adds it to the container. The view is
            // removed again in destroyItem.
            return viewListener(position)
                .apply {
                    container.addView(this)
                }
        }
    }
}
