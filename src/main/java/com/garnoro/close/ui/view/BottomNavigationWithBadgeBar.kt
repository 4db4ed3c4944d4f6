/*
 * Bottom navigation view, styled from the theme's bottomNavigationStyle by default, that holds two
 * badge offsets read from dimension resources.
 */
package com.garnoro.close.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garnoro.close.R

class BottomNavigationWithBadgeBar @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = R.attr.bottomNavigationStyle
) : BottomNavigationView(context, attrs, defStyleAttr) {

	companion object

	/**
	 * Pixel values; toInt truncates, e.g. 3.7 becomes 3.
	 */
	val badgeOffsetX = context.resources.getDimension(R.dimen.badge_offset_x).toInt()
	val badgeOffsetY = context.resources.getDimension(R.dimen.badge_offset_y).toInt()
}
