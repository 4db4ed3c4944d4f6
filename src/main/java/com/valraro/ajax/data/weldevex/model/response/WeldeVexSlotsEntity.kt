/*
 * Serializable slot record: slot id, SKU and nested product data, each nullable.
 */
package com.valraro.ajax.data.weldevex.model.response

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexSlotsEntity(
    val sku: String?,
    val productData: WeldeVexProductEntity?,
    val slotId: String?
)
