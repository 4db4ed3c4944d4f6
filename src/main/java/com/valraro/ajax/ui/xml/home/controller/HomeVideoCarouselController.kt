/*
 * Builds one row per video item, in list order, keyed by the item's id, and reports taps to the
 * callback.
 */
package com.valraro.ajax.ui.xml.home.controller

import com.airbnb.epoxy.TypedEpoxyController
import ej.HomeVideoAction
import jj.VideoCarouselModel
import lj.VideoItemViewModel

class HomeVideoCarouselController(
    private val callback: (HomeVideoAction) -> Unit
) : TypedEpoxyController<List<VideoCarouselModel.VideoItemModel>>() {

    override fun buildModels(data: List<VideoCarouselModel.VideoItemModel>) {
        for (display in data) {
            VideoItemViewModel()
                .id(display.id)
                .video(display)
                .onClick { callback.invoke(HomeVideoAction.Item(display.contentId)) }
                .let {
                    add(it)
                }
        }
    }
}
