/*
 * Converts one outcome entity into ObneNixOdds: id and odds go through checkNotNull, while a null
 * participantId or participant just leaves teamId or teamName null.
 */
package app.betting2

import app.obnenix.ObneNixOdds
import app.util3.checkNotNull
import com.valraro.ajax.data.betting.model.obnenix.ObneNixOutcomesEntity
import javax.inject.Inject

/**
 * Maps bet offer outcome entity to ui model [ObneNixOdds]
 */
class ObneNixOutcomesMapper @Inject constructor() {

    fun mapOutcome(obneNixOutcomesEntity: ObneNixOutcomesEntity): ObneNixOdds = ObneNixOdds(
        id = checkNotNull(obneNixOutcomesEntity.id).toString(),
        teamId = obneNixOutcomesEntity.participantId?.toString(),
        teamName = obneNixOutcomesEntity.participant,
        odds = checkNotNull(obneNixOutcomesEntity.odds).toDouble()
    )
}
