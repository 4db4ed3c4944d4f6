package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

/**
 * A home component of a type the app does not know; HomeComponentMapper drops it.
 */
@Serializable
object UnknownComponentEntity : HomeComponentEntity()
