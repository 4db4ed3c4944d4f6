/*
 * Serializable holder of two nullable strings with no default values, so either may be null.
 */
package com.valraro.ajax.data.reservation.model

import kotlinx.serialization.Serializable

@Serializable
data class ReservationEntity(
    val fileId: String?,
    val fileState: String?,
)
