/*
 * Top-level serializable request body combining user and session entities with the events being
 * sent.
 */
package com.valraro.ajax.data.weldevex.model.request

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexEventsEntity(
    val user: WeldeVexUserEntity,
    val session: WeldeVexSessionEntity,
    val events: List<WeldeVexEventEntity>,
)
