/*
 * Serializable payload holding an id and campaign key, each of which may be null.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class KotmBlockEntity(
    val id: String?,
    val campaignKey: String?
)
