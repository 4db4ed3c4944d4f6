package app.betting2

import app.obnenix.ObneNixOdds
import app.util3.checkNotNull
import com.valraro.ajax.data.betting.model.obnenix.ObneNixOutcomesEntity

/**
 * Maps bet offer outcome entity to ui model [ObneNixOdds]
 */
class ObneNixOutcomesMapper {

    /**
     * Id and odds are required and throw when missing. Participant id and label may stay null.
     */
    fun mapOutcome(obneNixOutcomesEntity: ObneNixOutcomesEntity): ObneNixOdds = ObneNixOdds(
        id = checkNotNull(obneNixOutcomesEntity.id).toString(),
        participantId = obneNixOutcomesEntity.participantId?.toString(),
        label = obneNixOutcomesEntity.participant,
        value = checkNotNull(obneNixOutcomesEntity.odds).toDouble()
    )
}
