/*
 * Collects the attribute arrays and attribute indices of two custom views in one object, so code
 * that reads their XML attributes can refer to them through ViewStyleable rather than R.
 */
package Xa

/**
 * Styleables of the shared XML views, as aliases of the generated [R] (`R.styleable`).
 */
object ViewStyleable {
    @JvmField val FlexibleGridView = R.styleable.FlexibleGridView
    @JvmField val FlexibleGridView_horizontalSpacing = R.styleable.FlexibleGridView_horizontalSpacing
    @JvmField val FlexibleGridView_maxRows = R.styleable.FlexibleGridView_maxRows
    @JvmField val FlexibleGridView_verticalSpacing = R.styleable.FlexibleGridView_verticalSpacing
    @JvmField val HorizontalScrollbarView = R.styleable.HorizontalScrollbarView
    @JvmField val HorizontalScrollbarView_cornerRadius = R.styleable.HorizontalScrollbarView_cornerRadius
    @JvmField val HorizontalScrollbarView_scrollViewId = R.styleable.HorizontalScrollbarView_scrollViewId
    @JvmField val HorizontalScrollbarView_thumbColor = R.styleable.HorizontalScrollbarView_thumbColor
    @JvmField val HorizontalScrollbarView_trackColor = R.styleable.HorizontalScrollbarView_trackColor
}
