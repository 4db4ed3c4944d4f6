/*
 * Holds a date of birth and an eighteen-or-older flag, both nullable.
 */
package com.valraro.ajax.data.verification.model.net

import gj.c_2

data class AgeEntity(
    val date_of_birth: String?,
    @field:c_2("18y_or_older") val eighteenOrOlder: Boolean?
)
