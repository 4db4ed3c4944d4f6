/*
 * Bundles page and device details into the context field of the choose request.
 */
package com.valraro.ajax.data.weldevex.model.request

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexContextEntity(
    val page: WeldeVexPageEntity,
    val device: WeldeVexDeviceEntity,
)
