/*
 * Wraps one nullable error sub-code string for a network model.
 */
package com.valraro.ajax.data.belretra.model.net

data class ErrorSubCodeEntity(
    val value: String?
)
