package pages

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import mn.TicketResellFragment
import pageradapter.TicketPageAdapter

/**
 * The resell pages of one event: a TicketResellFragment per ticket id, under its "ticket_id_arg".
 */
class TicketPagesAdapter(parentFragment: Fragment) : TicketPageAdapter(parentFragment) {
    override fun createFragment(position: Int): Fragment = TicketResellFragment().apply {
        arguments = bundleOf("ticket_id_arg" to ticketIds[position])
    }
}
