/*
 * Sealed base type for banner-block entries; BannerBlockComponentSerializer handles both encoding
 * and decoding.
 */
package com.valraro.ajax.data.home.model.component

import home3.BannerBlockComponentSerializer
import kotlinx.serialization.Serializable

@Serializable(with = BannerBlockComponentSerializer::class)
sealed class BannerBlockComponentEntity
