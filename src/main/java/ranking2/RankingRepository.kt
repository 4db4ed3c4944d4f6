package ranking2

import belretra.FetchBelreTraUseCase
import app.ajax2.BelreTra
import app.network.response.ApiResponseHandler
import events.Team
import language.Language
import profile.ProfileRepository
import ranking.CompetitionListMapper
import ranking.Ranking
import ranking.RankingApi

class RankingRepository(
    private val rankingApi: RankingApi,
    private val getBelreTra: FetchBelreTraUseCase,
    private val responseMapper: ApiResponseHandler,
    private val rankingsMapper: CompetitionListMapper
) : ProfileRepository {

    override suspend fun fetchRankings(
        team: Team,
        language: Language
    ): Result<List<Ranking>> {
        // A config failure is returned unchanged, and no ranking request is made without a config.
        val config: BelreTra = getBelreTra.fetch()
            .getOrElse { return Result.failure(it) }

        // Teams not listed here use the first-team standings URL. A null URL for the chosen team
        // fails with NullPointerException instead of falling back to another URL.
        val url: String? = when (team) {
            Team.AJAX_1 -> config.fixturesStandingsUrl
            Team.AJAX_WOMEN -> config.fixturesWomenStandingsUrl
            Team.AJAX_YOUTH -> config.fixturesYoungAjaxStandingsUrl
            else -> config.fixturesStandingsUrl
        }

        (url ?: return Result.failure(NullPointerException())).let { url ->
            // Only the network call is guarded; mapping failures come back as results
            return runCatching { rankingApi.getRankings(url, language.key) }
                .getOrElse { return Result.failure(it) }
                .let(responseMapper::handleResponse)
                .getOrElse { return Result.failure(it) }
                .let(rankingsMapper::map)
        }
    }
}
