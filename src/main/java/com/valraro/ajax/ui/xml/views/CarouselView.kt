/*
 * A ViewPager whose pages are built on demand by a caller-supplied factory that turns a page index
 * into a View. Call order matters. setViewListener must come before pageCount is set, because
 * setting pageCount builds a new PageAdapter around the factory, and checkNotNull throws
 * IllegalStateException when none is set.
 */
package com.valraro.ajax.ui.xml.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class CarouselView(context: Context, attrs: AttributeSet?
) : ViewPager(context, attrs) {
    private var viewListener: ((Int) -> View)? = null
    private var pageChangeListener: OnPageChangeListener? = null

    val currentPage: Int get() = currentItem

    /**
     * Every assignment replaces the adapter, even with an unchanged count, so the pager rebuilds
     * its pages from the factory.
     */
    var pageCount = 0
        set(value) {
            field = value
            updateAdapter()
        }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setViewListener(viewListener: (Int) -> View) {
        this.viewListener = viewListener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pageChangeListener?.let { removeOnPageChangeListener(it) }
    }

    private fun updateAdapter() {
        adapter = PageAdapter(checkNotNull(viewListener) { "must set viewListener before pageCount" })
    }

    inner class PageAdapter(private val viewListener: (Int) -> View) : PagerAdapter() {
        /**
         * Reads the outer pageCount live rather than a copy taken when the adapter was built.
         */
        override fun getCount(): Int = pageCount

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object` as View
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * The factory's View is itself the key object. That is why isViewFromObject compares the
         * view with the key, and why destroyItem can remove it by casting the key back to View.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): View {
            return viewListener(position).also { view ->
                container.addView(view)
            }
        }
    }
}
