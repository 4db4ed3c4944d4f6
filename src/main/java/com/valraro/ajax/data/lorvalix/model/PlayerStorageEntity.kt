/*
 * Serializable player record whose four fields are non-null strings with no defaults.
 */
package com.valraro.ajax.data.lorvalix.model

import kotlinx.serialization.Serializable

@Serializable
data class PlayerStorageEntity(
    val id: String,
    val name: String,
    val number: String,
    val imageUrl: String
)
