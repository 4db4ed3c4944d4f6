/*
 * Banner block component kinds, each tied to the alias string used in JSON.
 */
package com.valraro.ajax.data.home.model.component

enum class BannerBlockComponentTypeEntity(val alias: String) {
    KOTM_BLOCK_COMPONENT("KotmBannerComponent"),
    DY_BANNER_COMPONENT("DyBannerComponent"),
    SPONSOR_ITEM_COMPONENT("SponsorItemComponent"),
    UNKNOWN("unknown"),
}
