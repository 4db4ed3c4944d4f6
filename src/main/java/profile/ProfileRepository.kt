package profile

import app.league.Rankings
import events.Team
import language.Language

/**
 * A squad's standings from the club's standings server (ranking2/RankingRepository).
 */
interface ProfileRepository {
    suspend fun fetchRankings(team: Team, language: Language): Result<Rankings>
}
