/*
 * Turns one TicketsDisplay state into an Epoxy list for the tickets screen, adding each part only
 * when its field is present or its flag is set. Every click goes through the single callback as a
 * TicketDisplayControllerCallback value. The order on screen comes from the order of the steps in
 * buildModels, not from anything in the data. A new state passed through setData rebuilds the
 * whole list.
 */
package com.valraro.ajax.ui.xml.tickets.main.controller

import b50.TicketsDisplay
import b50.TicketsRowDisplay
import c50.BackupInfoModel
import c50.BusinessSectionModel
import c50.InfoSectionModel
import c50.QuestionSectionModel
import c50.ReservedTicketModel
import c50.TicketsHeaderModel
import c50.TicketsRowModel
import c50.TicketsTitleModel
import com.airbnb.epoxy.TypedEpoxyController
import x40.TicketDisplayControllerCallback

class TicketsDisplayController(
    private val callback: (TicketDisplayControllerCallback) -> Unit,
) : TypedEpoxyController<TicketsDisplay>() {
    companion object {
        /**
         * This is a fixed id for the backup info item, which has no data to take an id from, and
         * it must differ from every other model id in the list.
         */
        const val TICKETS_BACKUP_INFO = "tickets_backup_info"
    }

    override fun buildModels(data: TicketsDisplay) {
        data.header?.let {
            TicketsHeaderModel()
                .id(it.id)
                .addTo(this)
        }
        data.title?.let {
            // The title text itself is used as the model id.
            TicketsTitleModel()
                .id(it)
                .title(it)
                .addTo(this)
        }
        // A tap on the reserved ticket ignores the clicked item and always reports InfoClick, with
        // no id.
        data.reservedTicket?.let {
            ReservedTicketModel()
                .id(it.id)
                .reservedTicket(it)
                .onClick { _ -> callback(TicketDisplayControllerCallback.InfoClick) }
                .addTo(this)
        }
        // Each numbered row sends its own click type with the id of the clicked row, so the
        // receiver can tell which row was tapped.
        data.firstItem?.let {
            TicketsRowModel()
                .id(it.id)
                .row(it)
                .onClick { row -> callback(TicketDisplayControllerCallback.FirstItemClick(row.id)) }
                .addTo(this)
        }
        data.secondItem?.let {
            TicketsRowModel()
                .id(it.id)
                .row(it)
                .onClick { row -> callback(TicketDisplayControllerCallback.SecondItemClick(row.id)) }
                .addTo(this)
        }
        data.typedItem?.let {
            TicketsRowModel()
                .id(it.id)
                .row(it)
                .onClick { row ->
                    when ((row as? TicketsRowDisplay.DefaultRow)?.kind) {
                        TicketsRowDisplay.DefaultRow.Kind.TOUR -> {
                            callback(TicketDisplayControllerCallback.TourItemClick(row.id))
                        }
                        else -> {
                            callback(TicketDisplayControllerCallback.FirstItemClick(row.id))
                        }
                    }
                }
                .addTo(this)
        }
        data.thirdItem?.let {
            TicketsRowModel()
                .id(it.id)
                .row(it)
                .onClick { row -> callback(TicketDisplayControllerCallback.ThirdItemClick(row.id)) }
                .addTo(this)
        }
        // This item is controlled by a flag rather than a nullable field, and it sits between the
        // third and fourth items.
        if (data.showBackupInfo) {
            BackupInfoModel()
                .id(TICKETS_BACKUP_INFO)
                .onClick { callback(TicketDisplayControllerCallback.BackupInfoClick) }
                .addTo(this)
        }
        data.fourthItem?.let {
            TicketsRowModel()
                .id(it.id)
                .row(it)
                .onClick { row -> callback(TicketDisplayControllerCallback.FourthItemClick(row.id)) }
                .addTo(this)
        }
        data.fifthItem?.let {
            TicketsRowModel()
                .id(it.id)
                .row(it)
                .onClick { row -> callback(TicketDisplayControllerCallback.FifthItemClick(row.id)) }
                .addTo(this)
        }

        // The three closing sections send click events with no id, so the receiver learns only
        // which kind of section was tapped.
        data.businessSection?.let {
            BusinessSectionModel()
                .id(it.id)
                .businessSection(it)
                .onClick { callback(TicketDisplayControllerCallback.SectionClick) }
                .addTo(this)
        }
        data.infoSection?.let {
            InfoSectionModel()
                .id(it.id)
                .infoSection(it)
                .onClick { callback(TicketDisplayControllerCallback.NoticeClick) }
                .addTo(this)
        }
        data.questionSection?.let {
            QuestionSectionModel()
                .id(it.id)
                .questionSection(it)
                .onClick { callback(TicketDisplayControllerCallback.BannerClick) }
                .addTo(this)
        }
    }
}
