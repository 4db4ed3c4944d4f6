/*
 * Serializable wrapper around a single nullable string field named value.
 */
package com.valraro.ajax.data.belretra.model.net

import kotlinx.serialization.Serializable

@Serializable
data class ExternalPaymentUrlEntity(
  val value: String?,
)
