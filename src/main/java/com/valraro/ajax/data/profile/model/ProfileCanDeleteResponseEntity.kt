/*
 * Serializable reply stating whether an email's profile can be deleted, plus resource lists; every
 * field is nullable, so callers must handle nulls.
 */
package com.valraro.ajax.data.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileCanDeleteResponseEntity(
    val email: String?,
    val canBeDeleted: Boolean?,
    val checkedResources: List<String>?,
    val foundResources: List<String>?
)
