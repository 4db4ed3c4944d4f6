/*
 * Serializable request body holding one non-null merchant_token, serialized under that key.
 */
package com.valraro.ajax.data.verification.legacy.idin.model

import kotlinx.serialization.Serializable

@Serializable
data class MerchantRequestBodyEntity(
    val merchant_token: String
)
