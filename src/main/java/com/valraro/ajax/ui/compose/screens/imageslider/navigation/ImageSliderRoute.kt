/*
 * Serializable navigation arguments for the image slider: the list of images and the starting
 * position.
 */
package com.valraro.ajax.ui.compose.screens.imageslider.navigation

import com.valraro.ajax.ui.compose.screens.imageslider.model.ImageSliderImageDisplay
import kotlinx.serialization.Serializable

@Serializable
data class ImageSliderRoute(
  val images: List<ImageSliderImageDisplay>,
  val initialPosition: Int,
)
