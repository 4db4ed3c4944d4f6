/*
 * Serializable record pairing a language with several URL strings; each field accepts JSON null.
 */
package com.valraro.ajax.data.belretra.model.net

import kotlinx.serialization.Serializable

@Serializable
data class AjaxLocaleEntity(
  val language: String?,
  val url: String?,
  val ticketShopUrl: String?,
  val evbeVelTripleUrl: String?,
)
