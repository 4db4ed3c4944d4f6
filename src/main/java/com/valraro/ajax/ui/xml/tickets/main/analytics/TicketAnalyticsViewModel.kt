/*
 * Reports a page view for a ticket page from a coroutine on the view model's scope, so a report
 * still running when the view model is cleared is cancelled.
 */
package com.valraro.ajax.ui.xml.tickets.main.analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ka0.r_2
import kotlinx.coroutines.launch
import uw.PageType
import uw.PageViewEvent
import uw.PageViewExtra
import uw.PageViewParams
import w40.TicketPage
import ww.ReportPageViewUseCase

class TicketAnalyticsViewModel(
    private val reportPageView: ReportPageViewUseCase,
) : ViewModel() {

    fun trackTicketPage(ticketPage: TicketPage) {
        viewModelScope.launch {
            // Each call sends a CATEGORY page type with the ticket page's stringValue as extra,
            // and reads the referrer page id from r_2.j() at the moment it runs.
            reportPageView.execute(
                PageViewEvent(
                    currentPageType = PageType.CATEGORY,
                    previousPageParams = PageViewParams(referrerPageId = r_2.j()),
                    extra = PageViewExtra(ticketPage = ticketPage.stringValue),
                )
            )
        }
    }
}
