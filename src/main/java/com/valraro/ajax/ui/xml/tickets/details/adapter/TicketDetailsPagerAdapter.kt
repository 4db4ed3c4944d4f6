/*
 * Builds one StadiumTicketFragment for each pager position and passes it the match event and the
 * ticket id at that position through its arguments bundle.
 */
package com.valraro.ajax.ui.xml.tickets.details.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import ticket.details.TicketDetailPageArguments
import app.hilt.StadiumTicketFragment
import pageradapter.TicketPageAdapter

class TicketDetailsPagerAdapter(parentFragment: Fragment) : TicketPageAdapter(parentFragment) {
    override fun createFragment(position: Int): Fragment = StadiumTicketFragment().apply {
        val args = TicketDetailPageArguments(matchEventId, ticketIds[position])

        arguments = Bundle().apply {
            // The key is the arguments class's qualified name, so the reading side must use the
            // same key.
            putParcelable(TicketDetailPageArguments::class.java.name, args)
        }
    }
}
