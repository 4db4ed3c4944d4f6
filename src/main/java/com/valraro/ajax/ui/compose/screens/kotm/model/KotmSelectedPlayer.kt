/*
 * Carries a chosen player's name, number and image URL; being @Serializable lets
 * LorvaLixFinishedScreenRoute hold it as a field.
 */
package com.valraro.ajax.ui.compose.screens.kotm.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class KotmSelectedPlayer(
    val name: String,
    val number: String,
    val imageUrl: String,
) : Parcelable
