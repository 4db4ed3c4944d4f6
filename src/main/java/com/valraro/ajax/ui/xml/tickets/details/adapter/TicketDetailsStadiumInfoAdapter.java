/*
 * Epoxy controller that turns a resale ticket and a lounge display into at most two rows: a
 * stadium header followed by a stadium info model.
 */
package com.valraro.ajax.ui.xml.tickets.details.adapter;

import ticket.details.header.TicketDetailsStadiumHeaderModel;

import ticket.details.TicketDetailsPageDisplay;

import ticket.details.stadium.TicketDetailsStadiumInfoModel;

import ticketinfo.ResellTicketInfo;

import com.airbnb.epoxy.Typed2EpoxyController;

public final class TicketDetailsStadiumInfoAdapter extends Typed2EpoxyController<ResellTicketInfo, TicketDetailsPageDisplay.LoungeDisplay> {

    public static final int $stable = 8;



    @Override
    protected void buildModels(final ResellTicketInfo eventData, final TicketDetailsPageDisplay.LoungeDisplay loungeInfo) {

        // Each argument adds its model only when it is non-null. With both null no rows are built.
        // With only the lounge display, the info model becomes the first row.
        if (eventData != null) {

            TicketDetailsStadiumHeaderModel ticketInfoTop = new TicketDetailsStadiumHeaderModel();
            ticketInfoTop.setTitle(eventData.getId());
            ticketInfoTop.setTicketInfo(eventData);
            add(ticketInfoTop);

        }

        if (loungeInfo != null) {

            TicketDetailsStadiumInfoModel stadiumInfo = new TicketDetailsStadiumInfoModel();
            stadiumInfo.setDisplayId(loungeInfo.getId());
            stadiumInfo.setDisplay(loungeInfo);
            add(stadiumInfo);

        }

    }

}
