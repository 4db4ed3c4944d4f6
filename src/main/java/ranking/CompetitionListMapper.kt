/*
 * Turns a list of competition entities into Rankings. Each entity goes through CompetitionMapper,
 * and any single failure makes the whole result fail.
 */
package ranking

import app.league.Rankings
import com.valraro.ajax.data.ranking.model.CompetitionEntity
import javax.inject.Inject

class CompetitionListMapper @Inject constructor(
    private val competitionMapper: CompetitionMapper
) {
    fun map(
        competitions: List<CompetitionEntity>
    ): Result<Rankings> = runCatching {
        // getOrThrow rethrows a failed competition inside runCatching, so the list is
        // all-or-nothing, not partial.
        Rankings(
            competitions = competitions.map { competition ->
                competitionMapper.map(competitionEntity = competition).getOrThrow()
            }
        )
    }
}
