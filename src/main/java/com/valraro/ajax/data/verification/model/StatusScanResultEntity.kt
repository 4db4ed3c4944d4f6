/*
 * Holds one scan result from StatusResponseEntity.scanResults; all four fields may be null.
 */
package com.valraro.ajax.data.verification.model

import kotlinx.serialization.Serializable

@Serializable
data class StatusScanResultEntity(
    val type: String?,
    val adjustmentType: String?,
    val value: String?,
    val isMismatch: Boolean?
)
