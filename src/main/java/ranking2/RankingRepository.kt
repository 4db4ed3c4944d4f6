/*
 * Loads competition rankings for a team by fetching the club config, picking that team's standings
 * URL, calling the ranking API with the language key, passing the raw response through the
 * response handler, and mapping the resulting entities into rankings. A failure at any step
 * returns early as a failed Result.
 */
package ranking2

import app.drararex.usecase.CampaignFetcher
import config.ClubConfig
import app.network.response.ApiResponseHandler
import events.Team
import language.Language
import profile.ProfileRepository
import ranking.CompetitionListMapper
import app.league.Rankings
import com.valraro.ajax.data.ranking.model.CompetitionEntity
import javax.inject.Inject
import ranking.RankingApi

class RankingRepository @Inject constructor(
    private val rankingApi: RankingApi,
    private val getBelreTra: CampaignFetcher,
    private val responseMapper: ApiResponseHandler,
    private val rankingsMapper: CompetitionListMapper
) : ProfileRepository {

    override suspend fun fetchRankings(
        team: Team,
        language: Language
    ): Result<Rankings> {
        val config: ClubConfig = getBelreTra.fetch()
            .getOrElse { return Result.failure(it) }

        // Any team other than the three listed falls back to the first-team standings URL.
        val url: String? = when (team) {
            Team.AJAX_1 -> config.fixturesStandingsUrl
            Team.AJAX_WOMEN -> config.fixturesWomenStandingsUrl
            Team.AJAX_YOUTH -> config.fixturesYoungClubStandingsUrl
            else -> config.fixturesStandingsUrl
        }

        (url ?: return Result.failure(NullPointerException())).let { url ->
            // Only the network call is guarded; mapping failures come back as results
            return runCatching { rankingApi.getRankings(url, language.key) }
                .getOrElse { return Result.failure(it) }
                .let(responseMapper::handleResponse)
                .getOrElse { return Result.failure(it) }
                .let { rankingsMapper.map(it as List<CompetitionEntity>) }
        }
    }
}
