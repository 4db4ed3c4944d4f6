/*
 * Holds one non-null merchant token for use as a request body.
 */
package com.valraro.ajax.data.verification.model

data class MerchantRequestBodyEntity(
    val merchant_token: String
)
