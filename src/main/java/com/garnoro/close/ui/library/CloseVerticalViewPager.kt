/*
 * VerticalViewPager subclass that survives IllegalArgumentException thrown by the parent's touch
 * interception.
 */
package com.garnoro.close.ui.library

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import support.Logger

class CloseVerticalViewPager(ctx: Context, attrs: AttributeSet) : VerticalViewPager(ctx, attrs) {

    @Suppress("TooGenericExceptionCaught")
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(event)
        } catch (ignore: IllegalArgumentException) {
            Logger.log("Vertical view pager onInterceptTouchEvent exception")
            false
        }
    }

}
