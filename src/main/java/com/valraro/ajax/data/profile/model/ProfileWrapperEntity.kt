/*
 * Serializable wrapper holding a nullable odatacontext string and a nullable list of ProfileEntity
 * values.
 */
package com.valraro.ajax.data.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileWrapperEntity(
    val odatacontext: String?,
    val value: List<ProfileEntity>?
)
