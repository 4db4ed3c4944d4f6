/*
 * Carries one nullable portal URL, read and written through kotlinx.serialization.
 */
package com.valraro.ajax.data.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class BusinessPortalEntity(
    val Url: String?
)
