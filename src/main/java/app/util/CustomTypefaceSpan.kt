/*
 * Sets one typeface on the paint for both drawing and measuring, so measured text width matches
 * the glyphs that are drawn.
 */
package app.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(
    private val typeface: Typeface?
) : MetricAffectingSpan() {

    private fun applyTypeface(paint: Paint, typeface: Typeface?) {
        // A null typeface falls back to Typeface.DEFAULT instead of leaving the paint's current
        // face in place.
        paint.typeface = typeface ?: Typeface.DEFAULT
    }

    override fun updateDrawState(tp: TextPaint) = applyTypeface(tp, typeface)

    override fun updateMeasureState(textPaint: TextPaint) = applyTypeface(textPaint, typeface)
}
