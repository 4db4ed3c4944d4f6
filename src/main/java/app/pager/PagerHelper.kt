package app.pager

import androidx.viewpager2.widget.ViewPager2

/**
 * Holds a view's pager from its creation to its destruction; detaching takes the adapter off, so the pages' adapter
 * does not outlive the view.
 */
class PagerHelper {
    private var pager: ViewPager2? = null

    fun attach(pager: ViewPager2) {
        this.pager = pager
    }

    fun detach() {
        pager?.adapter = null
        pager = null
    }
}
