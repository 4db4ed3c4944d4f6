/*
 * Converts ranking entities into Ranking values. mapEntity checks each field with requireValue and
 * converts the numbers with toInt, while mapAll keeps only the entities that convert.
 */
package ranking

import app.league.Ranking
import com.valraro.ajax.data.ranking.model.RankingEntity
import common.requireValue
import javax.inject.Inject

class RankingMapper @Inject constructor() {
    // Entries that fail to map are skipped.
    fun mapAll(
        entities: List<RankingEntity>
    ): Result<List<Ranking>> = runCatching {
        // Because getOrNull turns a failure into null, five entities with one bad entity give four
        // rankings, so the Result here is rarely a failure.
        entities.mapNotNull { entity ->
            mapEntity(entity).getOrNull()
        }
    }

    fun mapEntity(
        entity: RankingEntity
    ): Result<Ranking> = runCatching {
        // Anything thrown by requireValue or a toInt call while the fields are built comes back as
        // a failed Result.
        Ranking(
            team = requireValue(entity.Team),
            isHighlighted = requireValue(entity.IsHighlighted),
            matchesPlayed = requireValue(entity.MatchesPlayed).toInt(),
            goalsScored = requireValue(entity.GoalsScored).toInt(),
            goalsConceded = requireValue(entity.GoalsConceded).toInt(),
            goalDifference = requireValue(entity.GoalDifference).toInt(),
            position = requireValue(entity.Position).toInt(),
            points = requireValue(entity.Points).toInt()
        )
    }
}
