package betting

import app.obnenix.ObneNixModel
import config.ClubConfig
import events.Team

/**
 * The betting partner's main offers for a squad's matches.
 */
interface BettingRepository {
    suspend fun fetchResellTickets(team: Team, config: ClubConfig): Result<List<ObneNixModel>>
}
