/*
 * Serializable payload with one non-null ajax_closeid string; it has no default, so decoding fails
 * without it.
 */
package com.valraro.ajax.data.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCloseUserIdEntity(
    val ajax_closeid: String
)
