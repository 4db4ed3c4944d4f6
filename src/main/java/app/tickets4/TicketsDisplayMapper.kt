/*
 * Assembles the pieces of the tickets screen from domain data: the page title, banners, info
 * cards, the verification dialog and one row per ticket category. Each match-event row method
 * filters the full event list by event type and hands the subset to TicketsRowDisplayMapper or
 * ParkingTicketsRowDisplayMapper, which return null when nothing is left. The resale and voucher
 * rows take their own lists. Optional pieces come back null when their flag, enabled state or
 * input is off or empty. The methods share no mutable state and can be called in any order.
 */
package app.tickets4

import ticketfactory.TicketsReservedTicketDisplayFactory
import ticketfactory.VerificationInviteDialogFactory
import app.source.LanguageUseCase
import app.ticket2.BusinessPortal
import app.ticket2.TicketBackupInfo
import app.ticket2.TicketMatchEvent
import app.tickets.display.BusinessPortalDisplay
import app.tickets.display.RaldaLixDisplay
import app.tickets.display.TicketBackupInfoDisplay
import app.tickets.display.TicketShopInfoSectionDisplay
import app.tickets.display.TicketVerificationDialogDisplay
import app.tickets.display.TicketsOfflineDisplay
import app.tickets.display.TicketsReservedTicketDisplay
import app.tickets.display.TicketsRowDisplay
import app.voucher.Voucher
import app.event.EventType
import javax.inject.Inject
import resell.model.ResellMatchEvent

class TicketsDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val ticketsRowDisplayMapper: TicketsRowDisplayMapper,
    private val ticketsVoucherRowDisplayMapper: TicketsVoucherRowDisplayMapper,
    private val parkingTicketsRowDisplayMapper: ParkingTicketsRowDisplayMapper,
    private val reselTicketDisplayMapper: ResellTicketDisplayMapper,
    private val ticketBackupDisplayMapper: TicketBackupDisplayMapper,
    private val verificationInviteDialogFactory: VerificationInviteDialogFactory,
    private val ticketsReservedTicketDisplayFactory: TicketsReservedTicketDisplayFactory,
) {

    fun getPageTitle() = getStringForKey.getString("tickets_page_title")

    /**
     * The dialog content is built through the factory on every call, even when showDialog is
     * false. Visibility is carried only in showDisplay, and onDismissRequest is passed on
     * unchanged.
     */
    fun createVerificationInvite(
        showDialog: Boolean,
        onDismissRequest: () -> Unit
    ): TicketVerificationDialogDisplay =
        TicketVerificationDialogDisplay(
            showDisplay = showDialog,
            verificationInviteDialogDisplay = verificationInviteDialogFactory.create(
                onDismissRequest = onDismissRequest
            )
        )

    /**
     * Returns null when the portal is disabled; otherwise the localized texts are paired with the
     * portal's own url. The id reuses the title text.
     */
    fun createBusinessPortal(businessPortal: BusinessPortal): BusinessPortalDisplay? {
        return if (businessPortal.enabled) {
            BusinessPortalDisplay(
                id = getStringForKey.getString("business_tickets_title"),
                title = getStringForKey.getString("business_tickets_title"),
                description = getStringForKey.getString("business_tickets_description"),
                buttonText = getStringForKey.getString("business_tickets_button"),
                url = businessPortal.url
            )
        } else null
    }

    /**
     * Always built, with no flag to turn it off; the id and title share the same localized string.
     */
    fun createRaldalix() = RaldaLixDisplay(
        id = getStringForKey.getString("tickets_raldalix_title"),
        title = getStringForKey.getString("tickets_raldalix_title"),
        description = getStringForKey.getString("tickets_raldalix_description"),
        buttonText = getStringForKey.getString("tickets_raldalix_button")
    )

    fun createHospitalitySection(
        matchEvents: List<TicketMatchEvent>
    ): TicketsRowDisplay? {
        val sectionTitle = getStringForKey.getString("ticket_row_title_hospitality")
        // Only HOSPITALITY events belong here; if none match, createRowSection returns null and
        // the row is absent.
        val hospitalityEvents = matchEvents.filter { matchEvent ->
            matchEvent.eventType == EventType.HOSPITALITY
        }
        return ticketsRowDisplayMapper.createRowSection(
            title = sectionTitle,
            matchEvents = hospitalityEvents
        )
    }

    fun createAjaxSection(
        matchEvents: List<TicketMatchEvent>
    ): TicketsRowDisplay? {
        val title = getStringForKey.getString("tickets_my_tickets_ajax1")
        // Keeps only AJAX_1 events, and follows the same empty-to-null rule as the other rows.
        val ajaxEvents = matchEvents.filter { matchEvent ->
            matchEvent.eventType == EventType.AJAX_1
        }
        return ticketsRowDisplayMapper.createRowSection(title, ajaxEvents)
    }

    fun createOfflineBanner(showOfflineBanner: Boolean): TicketsOfflineDisplay? {
        return if (showOfflineBanner) {
            // A fixed id of "1001" is used instead of a localized text, so the banner's id does
            // not change with language.
            TicketsOfflineDisplay(
                id = "1001",
                text = getStringForKey.getString("tickets_offline_mode"),
            )
        } else null
    }

    fun createOtherSection(
        matchEvents: List<TicketMatchEvent>
    ): TicketsRowDisplay? {
        val sectionTitle = getStringForKey.getString("tickets_my_tickets_other")
        // TOUR events are grouped with OTHER here, but in the row they still get the TOUR item
        // type and an empty date label. An event whose type matches none of the filters in this
        // class lands in no row.
        val otherEvents = matchEvents.filter { matchEvent ->
            matchEvent.eventType == EventType.OTHER ||
                    matchEvent.eventType == EventType.TOUR
        }
        return ticketsRowDisplayMapper.createRowSection(sectionTitle, otherEvents)
    }

    fun createParkingSection(
        matchEvents: List<TicketMatchEvent>
    ): TicketsRowDisplay? {
        // Parking events go to their own mapper, which reads parking location fields instead of
        // dates and ticket counts.
        val parkingMatchEvents = matchEvents.filter { matchEvent ->
            matchEvent.eventType == EventType.PARKING
        }
        return parkingTicketsRowDisplayMapper.createParkingSection(parkingEvents = parkingMatchEvents)
    }

    fun createResellSection(
        resellTickets: List<ResellMatchEvent>
    ): TicketsRowDisplay? {
        // Passes the list through without filtering; the resell mapper checks whether it is empty.
        return reselTicketDisplayMapper.createResellSection(resellTickets)
    }

    fun createReservedTicket(
        showReservedTickets: Boolean, ticketShopUrl: String
    ): TicketsReservedTicketDisplay? {
        // The shop url is passed on only when reserved tickets are shown; otherwise nothing is
        // built.
        return if (showReservedTickets) {
            ticketsReservedTicketDisplayFactory.create(ticketShopUrl)
        } else {
            null
        }
    }

    fun createBackupInfo(ticketBackupInfo: TicketBackupInfo): TicketBackupInfoDisplay? {
        // showInfo is checked here and not in TicketBackupDisplayMapper, so that mapper always
        // produces a display.
        return if (ticketBackupInfo.showInfo) {
            ticketBackupDisplayMapper.toBackupInfoDisplay(ticketBackupInfo)
        } else {
            null
        }
    }

    fun createTicketShopInfo(ticketShopUrl: String): TicketShopInfoSectionDisplay {
        // Always built with a fixed id; the url is used as given, with no check for blank input.
        return TicketShopInfoSectionDisplay(
            id = "TicketShopInfoSectionDisplay",
            title = getStringForKey.getString("ticketshop_title"),
            description = getStringForKey.getString("ticketshop_description"),
            buttonText = getStringForKey.getString("ticketshop_button"),
            ticketShopUrl = ticketShopUrl
        )
    }

    fun createVouchersSection(
        vouchers: List<Voucher>
    ): TicketsRowDisplay? {
        // An empty voucher list yields null; vouchers are mapped in input order by
        // TicketsVoucherRowDisplayMapper.
        return if (vouchers.isNotEmpty()) {
            TicketsRowDisplay(
                id = getStringForKey.getString("tickets_vouchers_title"),
                title = getStringForKey.getString("tickets_vouchers_title"),
                rowPageIndicatorPlaceholder = getStringForKey.getString("tickets_row_page_indicator"),
                itemDisplays = ticketsVoucherRowDisplayMapper.mapVouchers(vouchers),
                isLoading = false,
            )
        } else null
    }

    companion object {
        const val maxItems = 8
    }
}
