/*
 * Shows a titled horizontal list of highlighted items, driven by a HomeHighlightedItemController
 * and a scaling layout manager. Item events from the controller are forwarded through the listener
 * field, which is read when an event fires, so setClickListener may be called before or after
 * setDisplay.
 */
package com.valraro.ajax.ui.xml.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.valraro.ajax.ui.xml.home.controller.HomeHighlightedItemController
import com.valraro.ajax.ui.xml.home.controller.layoutmanager.ScalingItemLinearLayoutManager
import d30.HomeHighlightedDisplay
import qv.HomeHighlightedBinding
import y20.HighlightItemEvent

internal class HomeHighlightedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding =
        HomeHighlightedBinding.inflate(LayoutInflater.from(context), this, true)
    private var clickListener: ((HighlightItemEvent) -> Unit)? = null


    fun setDisplay(display: HomeHighlightedDisplay) {
        binding.highlightedTitle.text = display.title
        // A new controller and layout manager are built on every setDisplay and replace the
        // previous ones.
        val controller = HomeHighlightedItemController {
            clickListener?.invoke(it)
        }
        // Items are handed to the controller before it is attached to the list.
        controller.setData(display.items)
        binding.apply {
            highlightedList.setController(controller)
            highlightedList.layoutManager = ScalingItemLinearLayoutManager(context, display.scale)
            // The scrollbar is hidden for zero or one item. For example, size 1 gives isGone true,
            // while size 2 shows it.
            viewHomeHighlightedListScrollbarView.isGone = display.items.size <= 1
        }
    }

    fun setClickListener(listener: ((HighlightItemEvent) -> Unit)?) {
        clickListener = listener
    }
}
