/*
 * ScrollView that scrolls only while scrollingEnabled is true, and it starts false; until then it
 * never intercepts children's touches and rejects each touch down, so that gesture bypasses it.
 */
package com.garnoro.close.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class ImageSelectorScrollView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {
	var scrollingEnabled = false

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		return scrollingEnabled && super.onInterceptTouchEvent(ev)
	}

	override fun onTouchEvent(ev: MotionEvent): Boolean {
		return when (ev.action) {
			MotionEvent.ACTION_DOWN -> scrollingEnabled && super.onTouchEvent(ev)
			else -> super.onTouchEvent(ev)
		}
	}
}
