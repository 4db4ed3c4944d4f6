package ranking

import app.league.Ranking
import com.valraro.ajax.data.ranking.model.RankingEntity
import common.requireValue

class RankingMapper {
    // Entries that fail to map are skipped.
    fun mapAll(
        entities: List<RankingEntity>
    ): Result<List<Ranking>> = runCatching {
        // Each entry's failure is caught inside mapEntity, so one bad team drops only that team.
        entities.mapNotNull { entity ->
            mapEntity(entity).getOrNull()
        }
    }

    /**
     * Fails if any field is missing, so a ranking is never built from partial data.
     */
    fun mapEntity(
        entity: RankingEntity
    ): Result<Ranking> = runCatching {
        Ranking(
            team = requireValue(entity.team),
            highlighted = requireValue(entity.isHighlighted),
            matchesPlayed = requireValue(entity.matchesPlayed).toInt(),
            goalsScored = requireValue(entity.goalsScored).toInt(),
            goalsConceded = requireValue(entity.goalsConceded).toInt(),
            goalDifference = requireValue(entity.goalDifference).toInt(),
            position = requireValue(entity.position).toInt(),
            points = requireValue(entity.points).toInt()
        )
    }
}
