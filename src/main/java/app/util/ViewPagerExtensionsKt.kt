package app.util

import androidx.viewpager2.widget.ViewPager2

/**
 * Moves the [ViewPager2] by [offset] pages from the current page with a smooth scroll.
 */
fun ViewPager2.movePageBy(offset: Int) {
    // Negative offset moves backwards; true requests a smooth scroll.
    setCurrentItem(currentItem + offset, true)
}
