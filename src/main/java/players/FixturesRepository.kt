/*
 * Fetches a squad's results or upcoming matches. Each call first loads the campaign config to pick
 * the squad's URL and returns early if that fails. It then calls FixturesApi with the language key
 * and unwraps the response through ApiResponseHandler before mapping. Only refresh touches local
 * storage: it saves fresh matches per squad and falls back to the stored ones.
 */
package players

import ajax.event.storage.AjaxEventLocalDataSource
import app.drararex.usecase.CampaignFetcher
import app.network.response.ApiResponseHandler
import data.mapper.FixtureListMapper
import events.Event
import events.PlayedEvent
import events.Team
import javax.inject.Inject
import language.Language

/**
 * The squad's fixtures and results from the URLs the config gives for that squad; the upcoming matches are
 * stored per squad (AjaxEventLocalDataSource).
 */
class FixturesRepository @Inject constructor(
    private val fixturesApi: FixturesApi,
    private val getBelreTra: CampaignFetcher,
    private val responseMapper: ApiResponseHandler,
    private val fixtureListMapper: FixtureListMapper,
    private val localDataSource: AjaxEventLocalDataSource,
) : DataSource {

    override suspend fun fetch(team: Team, language: Language): Result<List<PlayedEvent>> {
        // A config failure is returned as it is, with no network call.
        val config = getBelreTra.fetch().getOrElse { return Result.failure(it) }
        val url = when (team) {
            Team.AJAX_1 -> config.fixturesResultsUrl
            Team.AJAX_WOMEN -> config.fixturesWomenResultsUrl
            Team.AJAX_YOUTH -> config.fixturesYoungClubResultsUrl
        }
        // Errors thrown by the call, by the handler's getOrThrow or by the List cast become
        // failures, while list entries of another type are silently dropped by filterIsInstance.
        return runCatching { fixturesApi.getResults(url, language.key) }
            .mapCatching { responseMapper.handleResponse(it).getOrThrow() as List<*> }
            .map { fixtureListMapper.mapResultList(it.filterIsInstance<com.valraro.ajax.data.fixtures.model.PlayedEventEntity>()) }
    }

    override suspend fun refresh(team: Team, language: Language): Result<List<Event>> {
        // A config failure returns here, before the recovery below, so it gets no fallback to
        // stored matches.
        val config = getBelreTra.fetch().getOrElse { return Result.failure(it) }
        val url = when (team) {
            Team.AJAX_1 -> config.fixturesUpcomingMatchesUrl
            Team.AJAX_WOMEN -> config.fixturesWomenUpcomingMatchesUrl
            Team.AJAX_YOUTH -> config.fixturesYoungClubUpcomingMatchesUrl
        }
        // A successful mapping is saved for the squad before it is returned. On a network, handler
        // or cast failure, the stored matches stand in; an empty store yields the original error,
        // and a failing store yields the store's own error.
        return runCatching { fixturesApi.getFixtures(url, language.key) }
            .mapCatching { responseMapper.handleResponse(it).getOrThrow() as List<*> }
            .map { fixtureListMapper.mapFixtureList(it.filterIsInstance<com.valraro.ajax.data.fixtures.model.FixtureEntity>()) }
            .onSuccess { localDataSource.saveEventsLocally(it, team) }
            // With the server down, the squad's stored matches are served; with none stored, the failure.
            .recoverCatching { error -> localDataSource.loadEventsByType(team).getOrThrow().ifEmpty { throw error } }
    }
}
