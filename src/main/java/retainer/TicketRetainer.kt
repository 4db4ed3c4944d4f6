/*
 * Builds one QR fragment per position in the adapter's ticketIds. Each fragment receives that
 * ticket's id as TicketQrArgs, stored under the class's full name as the bundle key.
 */
package retainer

import android.os.Bundle
import androidx.fragment.app.Fragment
import pageradapter.TicketPageAdapter
import ticket2.TicketQrFragment2
import ticketdetail.TicketQrArgs

/**
 * The QR screen's pages: one ticket's QR code each.
 */
class TicketRetainer(parentFragment: Fragment) : TicketPageAdapter(parentFragment) {
    override fun createFragment(position: Int) = TicketQrFragment2().apply {
        arguments = Bundle().apply {
            putParcelable(TicketQrArgs::class.java.name, TicketQrArgs(ticketIds[position]))
        }
    }
}
