/*
 * Serializable campaign response holding an active flag, a game and form fields; even the list's
 * entries may be null.
 */
package com.valraro.ajax.data.home.model.kotm

import kotlinx.serialization.Serializable

@Serializable
data class KotmCampaignResponseEntity(
    val active: Boolean?,
    val game: KotmGameEntity?,
    val formFields : List<KotmFormFieldEntity?>?,
)
