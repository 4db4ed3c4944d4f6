/*
 * Wraps the whole response: a status plus results, where the list and each entry may be null.
 */
package com.valraro.ajax.data.autocomplete.model

import kotlinx.serialization.Serializable

@Serializable
data class AutoCompleteResultEntity(
    val results: List<AutoCompleteEntity?>?,
    val status: String?,
)
