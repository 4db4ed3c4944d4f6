/*
 * Builds a Competition from its entity's name and team list. Null team entries are dropped and the
 * rest go to RankingMapper.mapAll.
 */
package ranking

import app.league.Competition
import com.valraro.ajax.data.ranking.model.CompetitionEntity
import common.requireValue
import javax.inject.Inject

class CompetitionMapper @Inject constructor(
    private val rankingMapper: RankingMapper
) {
    fun map(
        competitionEntity: CompetitionEntity
    ): Result<Competition> = runCatching {
        // An exception thrown while building, including one rethrown by getOrThrow, is caught by
        // runCatching and returned as a failed Result.
        Competition(
            name = requireValue(competitionEntity.Competition),
            teams = rankingMapper.mapAll(
                entities = requireValue(
                    competitionEntity.Teams
                ).filterNotNull()
            ).getOrThrow()
        )
    }
}
