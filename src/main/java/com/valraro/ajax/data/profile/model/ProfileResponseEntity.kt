/*
 * Serializable response pairing a club card list with a profile wrapper; either may be null.
 */
package com.valraro.ajax.data.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileResponseEntity(
    val card: List<ClubCardEntity>?,
    val profile: ProfileWrapperEntity?
)
