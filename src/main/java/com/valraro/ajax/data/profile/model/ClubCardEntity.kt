/*
 * Club card data as nullable strings; the end date is not parsed, and property names serve as
 * serialized keys.
 */
package com.valraro.ajax.data.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ClubCardEntity(
    val card_code: String?,
    val card_enddate: String?,
    val cardname: String?,
    val ajax_section: String?,
    val ajax_row: String?,
    val ajax_chair: String?
)
