package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

/**
 * Envoltorio para el componente de video carrusel.
 */
@Serializable
data class VideoCarouselComponentEntity(
    val component: VideoCarouselEntity?
) : HomeComponentEntity()
