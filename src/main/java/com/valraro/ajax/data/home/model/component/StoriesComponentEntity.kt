package com.valraro.ajax.data.home.model.component

import com.valraro.ajax.data.stories.model.StoriesEntity
import kotlinx.serialization.Serializable

/**
 * Envoltorio para la entidad de historias.
 */
@Serializable
data class StoriesComponentEntity(
    val component: StoriesEntity?
) : HomeComponentEntity()
