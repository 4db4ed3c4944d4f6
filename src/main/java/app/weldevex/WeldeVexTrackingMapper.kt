/*
 * Builds an engagement tracking request from a list of actions, keeping their order. The user and
 * session entities come from the same factory and mapper the choose requests use, so the same
 * session expiry applies. Each Click becomes an engagement with its decisionId, and each SlotClick
 * becomes one with its slotId; the field not passed keeps the entity's default. The when has no
 * else branch, so a new WeldeVexAction subtype needs its own branch here.
 */
package app.weldevex

import app.banner.source.WeldeVexAction
import com.valraro.ajax.data.weldevex.model.request.tracking.WeldeVexEngagementEntity
import com.valraro.ajax.data.weldevex.model.request.tracking.WeldeVexTrackEngagementEntity
import java.time.LocalDateTime
import javax.inject.Inject

class WeldeVexTrackingMapper @Inject constructor(
    private val weldeVexUserEntityMapper: WeldeVexUserFactory,
    private val weldeVexSessionEntityMapper: WeldeVexSessionMapper,
) {

    fun buildTrackEngagement(
        savedTimeStamp: LocalDateTime,
        userCookie: String,
        sessionCookie: String,
        isVisitor: Boolean,
        events: List<WeldeVexAction>,
    ): WeldeVexTrackEngagementEntity = WeldeVexTrackEngagementEntity(
        user = weldeVexUserEntityMapper.createUserEntity(savedTimeStamp, userCookie, isVisitor),
        session = weldeVexSessionEntityMapper.buildSessionEntity(savedTimeStamp, sessionCookie),
        engagements = events.map { event ->
            when (event) {
                is WeldeVexAction.Click -> {
                    WeldeVexEngagementEntity(
                        type = event.type,
                        decisionId = event.decisionId,
                    )
                }
                is WeldeVexAction.SlotClick -> {
                    WeldeVexEngagementEntity(
                        type = event.type,
                        slotId = event.slotId,
                    )
                }
            }
        }
    )

}
