/*
 * Serializable home component subtype that wraps one nullable Raldalix feed entity.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class RaldalixFeedComponentEntity(
    val component: RaldalixFeedEntity?
) : HomeComponentEntity()
