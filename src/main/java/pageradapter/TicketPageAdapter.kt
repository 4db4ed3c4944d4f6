/*
 * Base pager adapter over one event's ticket ids; subclasses create each page's fragment.
 */
package pageradapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ticketlayout.TicketLayoutDisplay

/**
 * The pages of one event's tickets: a page per ticket id of the display the layout view hands in.
 */
abstract class TicketPageAdapter(parentFragment: Fragment) : FragmentStateAdapter(parentFragment) {
    protected var matchEventId: String = ""
    protected var ticketIds: List<String> = emptyList()

    fun updateDisplay(display: TicketLayoutDisplay) {
        matchEventId = display.eventId
        ticketIds = display.ticketIds
        notifyDataSetChanged()
    }

    override fun getItemCount() = ticketIds.size

    private val pageIds = HashMap<String, Long>()

    /**
     * Gives stable ids per event and ticket pair: the first pair seen gets 0, the next 1, and a
     * repeated pair gets its old id back, which lets FragmentStateAdapter match fragments across
     * updates. The NUL separator keeps "a"+"bc" distinct from "ab"+"c".
     */
    private fun pageIdFor(position: Int): Long =
        pageIds.getOrPut(matchEventId + "\u0000" + ticketIds[position]) { pageIds.size.toLong() }

    override fun getItemId(position: Int): Long = pageIdFor(position)

    override fun containsItem(itemId: Long): Boolean = ticketIds.indices.any { pageIdFor(it) == itemId }
}
