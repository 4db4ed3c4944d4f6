/*
 * Serializable form field with an id, name, type and required flag, all nullable.
 */
package com.valraro.ajax.data.home.model.kotm

import kotlinx.serialization.Serializable

@Serializable
data class KotmFormFieldEntity(
    val id: String?,
    val name: String?,
    val type: String?,
    val required: Boolean?

)
