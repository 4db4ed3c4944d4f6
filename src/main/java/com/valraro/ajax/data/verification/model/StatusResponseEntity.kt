/*
 * Holds a status reply for kotlinx.serialization; every field, and each entry in scanResults, may
 * be null.
 */
package com.valraro.ajax.data.verification.model

import kotlinx.serialization.Serializable

@Serializable
data class StatusResponseEntity(
    val status: String?,
    val failureType: String?,
    val statusReason: String?,
    val scanResults: List<StatusScanResultEntity?>?
)
