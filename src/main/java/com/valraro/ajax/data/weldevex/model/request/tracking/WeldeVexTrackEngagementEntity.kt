/*
 * Serializable tracking request that bundles one user, one session and a list of engagements, so
 * several engagements for the same user and session go in one payload.
 */
package com.valraro.ajax.data.weldevex.model.request.tracking

import com.valraro.ajax.data.weldevex.model.request.WeldeVexSessionEntity
import com.valraro.ajax.data.weldevex.model.request.WeldeVexUserEntity
import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexTrackEngagementEntity(
    val user: WeldeVexUserEntity,
    val session: WeldeVexSessionEntity,
    val engagements: List<WeldeVexEngagementEntity>
)
