/*
 * Serializable home component that wraps a single, possibly null, hero article entry.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class HeroArticleComponentEntity(
    val component: HeroArticleEntity?,
) : HomeComponentEntity()
