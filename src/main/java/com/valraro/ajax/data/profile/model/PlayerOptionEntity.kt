/*
 * Nullable player option fields that kotlinx.serialization reads and writes under their exact
 * property names.
 */
package com.valraro.ajax.data.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class PlayerOptionEntity(
    val id: String?,
    val ajax_name: String?,
    val ajax_order: Int?
)
