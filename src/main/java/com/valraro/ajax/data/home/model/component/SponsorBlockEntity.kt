package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

/**
 * Entidad para el bloque de patrocinadores.
 */
@Serializable
data class SponsorBlockEntity(
    val id: String?,
    val active: Boolean?,
    val externalOpen: Boolean?,
    val title: String?,
    val image: String?,
    val url: String?
)
