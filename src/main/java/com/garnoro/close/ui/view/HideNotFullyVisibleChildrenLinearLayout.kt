/*
 * Horizontal-only LinearLayout that measures its children as if width were unlimited, then skips
 * drawing any child whose right edge passes the inner edge of the width it is finally given.
 */
package com.garnoro.close.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.LinearLayout

open class HideNotFullyVisibleChildrenLinearLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?
) : LinearLayout(context, attrs) {

	// Children that would extend past the right padding edge are not drawn at all.
	override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
		return if (child.right > width - paddingRight) false else super.drawChild(
			canvas,
			child,
			drawingTime
		)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Vertical orientation fails on the first measure pass.
		if (orientation != HORIZONTAL)
			throw IllegalArgumentException("Only horizontal LinearLayout orientation is supported")
		// The offered width spec is discarded; height passes through.
		super.onMeasure(makeMeasureSpec(0, UNSPECIFIED), heightMeasureSpec)
	}
}
