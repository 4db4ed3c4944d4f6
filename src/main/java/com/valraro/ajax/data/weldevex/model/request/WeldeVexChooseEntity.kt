/*
 * Groups user, session, selector, context and options into one kotlinx-serializable request, each
 * nested object encoded under its property name.
 */
package com.valraro.ajax.data.weldevex.model.request

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexChooseEntity(
    val user: WeldeVexUserEntity,
    val session: WeldeVexSessionEntity,
    val selector: WeldeVexSelectorEntity,
    val context: WeldeVexContextEntity,
    val options: WeldeVexOptionsEntity,
)
