/*
 * Fetches one participant's bet offers, with the site, app id and key taken from the club config,
 * then maps them using the config's deeplink URL.
 */
package betting

import app.betting2.BettingOffersMapper
import app.betting2.LanguageCodeProvider
import app.betting2.TeamNameResolver
import app.obnenix.ObneNixModel
import config.ClubConfig
import events.Team
import javax.inject.Inject

/**
 * The squad's participant id from the config → its offers at the betting partner → odds models.
 */
class KindredBettingRepository @Inject constructor(
    private val bettingApi: BettingApi,
    private val teamNameResolver: TeamNameResolver,
    private val languageCodeProvider: LanguageCodeProvider,
    private val bettingOffersMapper: BettingOffersMapper,
) : BettingRepository {

    /**
     * Any failure ends as a failed Result: a network error, a null participant from the resolver
     * (checkNotNull throws) or a failed mapping (getOrThrow).
     */
    override suspend fun fetchResellTickets(team: Team, config: ClubConfig): Result<List<ObneNixModel>> = runCatching {
        bettingApi.getBetOffers(
            site = config.betting.siteQueryParam,
            participantId = checkNotNull(teamNameResolver.resolveTeamName(team, config)),
            language = languageCodeProvider.localeTag(),
            appId = config.betting.kindredAppId,
            appKey = config.betting.kindredAppKey,
        )
    }.mapCatching { bettingOffersMapper.mapOffers(it, config.betting.deeplinkUrl).getOrThrow() }
}
