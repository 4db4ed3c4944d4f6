/*
 * Renders a list of ticket rows as Epoxy models, choosing the model class from each row's subtype.
 * Every model takes the row's id as its model id and hands the whole row back to one click
 * callback. Items keep the order of the input list.
 */
package com.valraro.ajax.ui.xml.tickets.main.controller

import b50.TicketsRowDisplay
import com.airbnb.epoxy.TypedEpoxyController
import d50.DefaultRowModel
import d50.DetailRowModel
import d50.RegularRowModel
import d50.TypedRowModel

class TicketsRowDisplayController(
    private val itemClickCallback: (TicketsRowDisplay.Row) -> Unit
) : TypedEpoxyController<List<TicketsRowDisplay.Row>>() {
    override fun buildModels(data: List<TicketsRowDisplay.Row>) {
        // The when is used as a statement, so a row whose type matches none of the four branches
        // is skipped and gets no model.
        data.forEach { row ->
            when (row) {
                is TicketsRowDisplay.DefaultRow -> {
                    DefaultRowModel()
                        .id(row.id)
                        .row(row)
                        .onClick { itemClickCallback(row) }
                        .addTo(this)
                }
                is TicketsRowDisplay.TypedRow -> {
                    TypedRowModel()
                        .id(row.id)
                        .row(row)
                        .onClick { itemClickCallback(row) }
                        .addTo(this)
                }
                is TicketsRowDisplay.RegularRow -> {
                    RegularRowModel()
                        .id(row.id)
                        .row(row)
                        .onClick { itemClickCallback(row) }
                        .addTo(this)
                }
                is TicketsRowDisplay.DetailRow -> {
                    DetailRowModel()
                        .id(row.id)
                        .row(row)
                        .onClick { itemClickCallback(row) }
                        .addTo(this)
                }
            }
        }
    }
}
