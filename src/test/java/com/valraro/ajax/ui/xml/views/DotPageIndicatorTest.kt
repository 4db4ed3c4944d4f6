/*
 * Checks that DotPageIndicator takes its radius, stroke width and spacing from an attribute set
 * and sizes itself from them when measured without limits.
 */
package com.valraro.ajax.ui.xml.views

import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import com.valraro.ajax.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The page indicator reads its styleable attributes (uikit.R = the app's R) from XML. */
@RunWith(RobolectricTestRunner::class)
class DotPageIndicatorTest {
    @Test
    fun attributesSetTheDotSize() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.radius, "20px")
            .addAttribute(R.attr.strokeWidth, "3px")
            .addAttribute(R.attr.spacing, "5px")
            .build()
        val indicator = DotPageIndicator(ApplicationProvider.getApplicationContext(), attrs)
        // Two pages drive the width formula checked below.
        indicator.pageCount = 2

        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        indicator.measure(unspecified, unspecified)

        // height = 2 * radius + 2 * strokeWidth; width = (2 * radius + spacing) * pages + spacing
        assertEquals(46, indicator.measuredHeight)
        // With radius 20, spacing 5 and two pages the width is (40 + 5) * 2 + 5 = 95. The height
        // asserted above is 40 + 2 * 3 = 46.
        assertEquals(95, indicator.measuredWidth)
    }
}
