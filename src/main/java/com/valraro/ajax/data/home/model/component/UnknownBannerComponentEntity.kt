package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

/**
 * A banner of a type the app does not know; VelreTorMapper drops it.
 */
@Serializable
object UnknownBannerComponentEntity : BannerBlockComponentEntity()
