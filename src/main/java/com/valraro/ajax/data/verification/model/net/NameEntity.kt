/*
 * Holds gender, initials and last name, each of which may be null.
 */
package com.valraro.ajax.data.verification.model.net

data class NameEntity(
    val gender: String?,
    val initials: String?,
    val last_name: String?
)
