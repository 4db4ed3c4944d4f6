/*
 * Builds one row per highlighted item, in list order, each keyed by the item's id and wired with
 * three taps that become HomeHighlightedAction values for the callback.
 */
package com.valraro.ajax.ui.xml.home.controller

import com.airbnb.epoxy.TypedEpoxyController
import ej.HomeHighlightedAction
import jj.HighlightedModel
import lj.HighlightedItemViewModel

class HomeHighlightedItemController(
    private val callback: (HomeHighlightedAction) -> Unit
) : TypedEpoxyController<List<HighlightedModel.HighlightedItemModel>>() {

    override fun buildModels(data: List<HighlightedModel.HighlightedItemModel>) {
        for (display in data) {
            HighlightedItemViewModel()
                .id(display.id)
                .item(display)
                .onArticleClick { callback.invoke(HomeHighlightedAction.Article(display.id)) }
                .onItemClick { callback.invoke(HomeHighlightedAction.Item(display.itemId)) }
                .onHighlightedClick { callback.invoke(HomeHighlightedAction.Highlighted(display.id)) }
                .let {
                    add(it)
                }
        }
    }
}
