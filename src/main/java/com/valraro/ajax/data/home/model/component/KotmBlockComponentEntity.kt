/*
 * Banner block component whose payload is an optional KotmBlockEntity, kept as nullable.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class KotmBlockComponentEntity(
    val component: KotmBlockEntity?
) : BannerBlockComponentEntity()
