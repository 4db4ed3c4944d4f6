package com.valraro.ajax.ui.xml.lorvalix.viewpager

import com.airbnb.epoxy.TypedEpoxyController
import display.PlayerDisplay
import app.player.view.PlayerViewModel

/**
 * Builds one PlayerViewModel for each PlayerDisplay in the list, in list order. Each model takes
 * the item's identifier and display data.
 */
class PlayerPagerController : TypedEpoxyController<List<PlayerDisplay>>() {
    override fun buildModels(data: List<PlayerDisplay>) {
        data.forEach {
            add(
                PlayerViewModel().apply {
                    setIdentifier(it.identifier)
                    setDisplay(it)
                }
            )
        }
    }
}
