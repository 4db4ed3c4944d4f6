package parkinglistener

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import pageradapter.TicketPageAdapter
import parking.ParkingTicketFragment
import parking.ticket.TicketParkingPageArgs

/**
 * The parking event's pages: a ParkingTicketFragment per ticket id, its arguments under TicketParkingPageArgs' name.
 */
class ParkingTicketListener(parentFragment: Fragment) : TicketPageAdapter(parentFragment) {
    override fun createFragment(position: Int): Fragment = ParkingTicketFragment().apply {
        arguments = bundleOf(TicketParkingPageArgs::class.java.name to TicketParkingPageArgs(ticketIds[position]))
    }
}
