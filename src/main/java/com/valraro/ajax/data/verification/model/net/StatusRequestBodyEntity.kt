/*
 * Carries a single transaction id string, with the property name kept in its underscore form.
 */
package com.valraro.ajax.data.verification.model.net

data class StatusRequestBodyEntity(
    val transaction_id: String
)
