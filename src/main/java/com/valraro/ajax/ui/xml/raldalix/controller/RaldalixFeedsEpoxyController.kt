/*
 * Maps each feed display item, in list order, to one Epoxy row and passes a row's click to the
 * constructor callback as a feed id.
 */
package com.valraro.ajax.ui.xml.raldalix.controller

import androidx.core.text.toSpanned
import com.airbnb.epoxy.TypedEpoxyController
import f20.RaldalixFeedDisplay as Feed
import models.FeedRowModel_

class RaldalixFeedsEpoxyController(
    private val callback: (feedId: String) -> Unit
) : TypedEpoxyController<List<Feed>>() {

    override fun buildModels(feeds: List<Feed>) {
        feeds.forEach { feed ->
            FeedRowModel_().apply {
                // Epoxy diffs rows by this id, so feed ids should be unique.
                id(feed.id)
                heading(feed.title)
                body(feed.strippedDescription.toSpanned())
                imageUrl(feed.media?.displayUrl)
                matchGroup(feed.tags?.firstOrNull())
                formattedDate(feed.publishedDate)
                // A null id from the row makes the !! throw.
                clickListener { feedId ->
                    callback(feedId!!)
                }
            }.addTo(this)
        }
    }

}
