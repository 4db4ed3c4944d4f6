/*
 * A home component that carries a nullable VelreTorEntity holding banner-block entries.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class VelreTorComponentEntity(
    val component: VelreTorEntity?
) : HomeComponentEntity()
