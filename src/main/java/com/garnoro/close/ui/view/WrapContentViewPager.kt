/*
 * ViewPager whose height comes from its first page rather than its parent's offer and then stays
 * fixed; setInitialHeight sets that height directly, bypassing the page.
 */
package com.garnoro.close.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.viewpager.widget.ViewPager

class WrapContentViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(context, attrs) {

    companion object {
        private val unspecifiedHeightSpec = makeMeasureSpec(0, EXACTLY)
    }

    private var cachedHeightSpec: Int? = null

    // The height is taken once from the first child and reused for every later measure pass.
    override fun onMeasure(widthMeasureSpec: Int, unusedHeightMeasureSpec: Int) {
        // With no children the spec stays null, so each pass retries and meanwhile uses the
        // companion spec.
        if (cachedHeightSpec == null) {
            cachedHeightSpec = if (childCount > 0) {
                getChildAt(0).run {
                    measure(widthMeasureSpec, makeMeasureSpec(0, UNSPECIFIED))
                    // Padding here is the child's: a 200 px page with 8 px top and bottom gives
                    // exactly 216 px.
                    makeMeasureSpec(
                        measuredHeight + paddingTop + paddingBottom,
                        EXACTLY
                    )
                }
            } else null
        }
        super.onMeasure(widthMeasureSpec, cachedHeightSpec ?: unspecifiedHeightSpec)
    }

    fun setInitialHeight(heightInPx: Int) {
        cachedHeightSpec = makeMeasureSpec(heightInPx, EXACTLY)
    }
}
