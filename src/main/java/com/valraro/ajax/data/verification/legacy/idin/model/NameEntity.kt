/*
 * Serializable name with gender, initials and last name, each nullable.
 */
package com.valraro.ajax.data.verification.legacy.idin.model

import kotlinx.serialization.Serializable

@Serializable
data class NameEntity(
    val gender: String?,
    val initials: String?,
    val last_name: String?
)
