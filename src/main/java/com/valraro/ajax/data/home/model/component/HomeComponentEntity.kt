/*
 * Root of a sealed hierarchy of home components, encoded and decoded through the custom
 * HomeComponentSerializer.
 */
package com.valraro.ajax.data.home.model.component

import home3.HomeComponentSerializer
import kotlinx.serialization.Serializable

@Serializable(with = HomeComponentSerializer::class)
sealed class HomeComponentEntity
