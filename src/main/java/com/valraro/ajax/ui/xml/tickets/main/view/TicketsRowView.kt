/*
 * Horizontal row of tickets: setDisplay sets the row title, builds a TicketsRowDisplayController
 * that feeds display.items into the recycler view, and swaps in a fresh scroll listener that
 * rewrites a page indicator text while the list scrolls. Item clicks go through itemClickCallback,
 * which is read at click time, so setOnItemClickCallback may be called before or after setDisplay.
 * The only state shared across calls is that callback and the current scroll listener, which each
 * setDisplay call replaces.
 */
package com.valraro.ajax.ui.xml.tickets.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b50.TicketsRowDisplay
import com.valraro.ajax.ui.xml.tickets.main.controller.TicketsRowDisplayController
import databinding.TicketsRowBinding

class TicketsRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = TicketsRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null means taps on items are ignored; the controller lambda calls it through a safe call.
     */
    private var itemClickCallback: ((TicketsRowDisplay.Row) -> Unit)? = null

    private var pageIndicatorListener: RecyclerView.OnScrollListener? = null

    fun setDisplay(display: TicketsRowDisplay) {
        binding.titleText.text = display.title

        // A new controller is made on every setDisplay call; its lambda reads the field at click
        // time rather than copying the current callback.
        val modelController = TicketsRowDisplayController {
            itemClickCallback?.invoke(it)
        }
        binding.ticketsRecyclerView.setController(modelController)
        modelController.setData(display.items)

        // The listener from an earlier setDisplay is removed first, so listeners do not pile up
        // and an old placeholder never overwrites the indicator text.
        pageIndicatorListener?.let { binding.ticketsRecyclerView.removeOnScrollListener(it) }
        val indicatorListener = PageIndicatorListener(display.rowPageIndicatorPlaceholder)
        // Kept so the next setDisplay call can remove exactly this instance.
        pageIndicatorListener = indicatorListener
        binding.ticketsRecyclerView.l(indicatorListener)

        // The scrollbar shows only when there are at least two items; with 0 or 1 item it is
        // hidden.
        binding.viewTicketsRowScrollbarView.isVisible = display.items.size > 1
    }

    fun setOnItemClickCallback(callback: ((TicketsRowDisplay.Row) -> Unit)?) {
        itemClickCallback = callback
    }

    /**
     * Inner class so it can write to the row's binding; it holds the format string of the row it
     * was made for.
     */
    private inner class PageIndicatorListener(private val rowPageIndicatorPlaceholder: String): RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            // Without a LinearLayoutManager the indicator is left unchanged; the update is posted
            // so it runs later on the UI thread, not inside the scroll callback.
            layoutManager?.let { manager ->
                binding.pageIndicatorText.post { updateIndicator(manager) }
            }
        }

        private fun updateIndicator(manager: LinearLayoutManager) {
            // The placeholder is formatted with the page number first and the result of
            // manager.b0() second.
            binding.pageIndicatorText.text = String.format(rowPageIndicatorPlaceholder, computePageNumber(manager), manager.b0())
        }

        // 1-based position shown in the page indicator
        private fun computePageNumber(manager: LinearLayoutManager): Int {
            // When d2() returns NO_POSITION (-1), h2() is used instead; for example, d2()
            // returning 0 gives page 1, and d2() returning -1 with h2() returning 3 gives page 4.
            val firstVisiblePosition = if (manager.d2() == RecyclerView.NO_POSITION) {
                manager.h2()
            } else {
                manager.d2()
            }
            return firstVisiblePosition + 1
        }
    }
}
