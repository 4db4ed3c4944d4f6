/*
 * Shifts and shrinks ViewPager2 pages by their distance from the centre, which lets neighbouring
 * pages show at the edges.
 */
package com.valraro.ajax.ui.xml.lorvalix.viewpager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class PagerPageTransformer(private val pageMargin: Int, private val scaleFactor: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // For example, scaleFactor 0.1 and pageMargin 20 give pageScale = -10 and
        // translationFactor = -50, so a page at position 1 moves by -50px and is scaled to 0.9.
        val pageScale = Math.round(100.times(scaleFactor)).unaryMinus()
        val translationFactor = (pageMargin * 2 - pageScale) * -1
        val translationX = translationFactor * position
        // Scale one page down if it's not selected.
        val scale = 1 - scaleFactor * abs(position)
        page.apply {
            // Pivoting at the bottom centre keeps the shrunken pages bottom-aligned.
            pivotX = width / 2f
            pivotY = height.toFloat()
            this.translationX = translationX
            this.scaleX = scale
            this.scaleY = scale
        }
    }
}
