package ticketlayout

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.tickets.fragment.TicketTourPageFragment
import app.tickets.tour.TicketTourPageArgs
import pageradapter.TicketPageAdapter

/**
 * The tour event's pages: a TicketTourPageFragment per ticket id, its arguments under TicketTourPageArgs' name.
 */
class TicketLayoutListener(parentFragment: Fragment) : TicketPageAdapter(parentFragment) {
    override fun createFragment(position: Int): Fragment = TicketTourPageFragment().apply {
        arguments = bundleOf(TicketTourPageArgs::class.java.name to TicketTourPageArgs(matchEventId, ticketIds[position]))
    }
}
