/*
 * Holds a type's id and two names, one English; every field accepts null.
 */
package com.valraro.ajax.data.betting.model.obnenix

import kotlinx.serialization.Serializable

@Serializable
data class ObneNixTypeEntity(
    val englishName: String?,
    val name: String?,
    val id: Long?
)
