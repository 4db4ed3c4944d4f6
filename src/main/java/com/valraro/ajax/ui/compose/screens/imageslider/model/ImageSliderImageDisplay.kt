/*
 * Holds one slider image URL and an optional caption, both parcelable and serializable.
 */
package com.valraro.ajax.ui.compose.screens.imageslider.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ImageSliderImageDisplay(
  val imageUrl: String,
  val caption: String? = null,
) : Parcelable
