/*
 * Serializable campaign response model that groups choices and cookies.
 */
package com.valraro.ajax.data.weldevex.model.response

import kotlinx.serialization.Serializable

/**
 * Both lists and every element in them are nullable.
 */
@Serializable
data class WeldeVexCampaignEntity(
    val choices: List<WeldeVexChoiceEntity?>?,
    val cookies: List<WeldeVexCookieEntity?>?
)
