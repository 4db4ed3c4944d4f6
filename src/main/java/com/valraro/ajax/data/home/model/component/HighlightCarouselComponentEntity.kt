/*
 * Serializable home component that wraps a single, possibly null, highlight carousel entry.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class HighlightCarouselComponentEntity(
    val component: HighlightCarouselEntity?,
) : HomeComponentEntity()
