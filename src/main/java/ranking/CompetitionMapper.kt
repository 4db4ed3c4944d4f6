package ranking

import app.league.Competition
import com.valraro.ajax.data.ranking.model.CompetitionEntity
import common.requireValue

class CompetitionMapper(
    private val rankingMapper: RankingMapper
) {
    /**
     * Fails when the competition name or team list is missing; null team entries are dropped
     * before mapping.
     */
    fun map(
        competitionEntity: CompetitionEntity
    ): Result<Competition> = runCatching {
        Competition(
            name = requireValue(competitionEntity.competition),
            rankings = rankingMapper.mapAll(
                entities = requireValue(
                    competitionEntity.teams
                ).filterNotNull()
            ).getOrThrow()
        )
    }
}
