package app.ticket.mapper

import app.ticket2.CompetitionType
import javax.inject.Inject

class CompetitionTypeMapper @Inject constructor() {

    fun toCompetitionType(competitionName: String?): CompetitionType {
        // Make it easy to perform case insensitive search
        val lowercase = (competitionName ?: "").lowercase()
        // The first matching substring wins, so more specific names must stay above the general
        // ones they contain. A null name gives UNKNOWN.
        return when {
            // Checked before eredivisie since it also contains "eredivisie"
            lowercase.contains("eredivisie uitwedstrijden") -> CompetitionType.EREDIVISIE_AWAY
            lowercase.contains("eredivisie") -> CompetitionType.EREDIVISIE
            // A name containing both "beker" and "knvb" becomes CUP, since "beker" is checked
            // first.
            lowercase.contains("beker") -> CompetitionType.CUP
            lowercase.contains("knvb") -> CompetitionType.KNVB
            // Women's champions league should be a separtate check from normal ch since it would else always trigger the ch check
            lowercase.contains("women's champions league") -> CompetitionType.WOMENS_CHAMPIONS_LEAGUE
            lowercase.contains("champions") -> CompetitionType.CHAMPIONS_LEAGUE
            // Checked before europa since the conference league's title also contains "europa"
            lowercase.contains("conference league") -> CompetitionType.CONFERENCE_LEAUGUE
            lowercase.contains("europa") -> CompetitionType.EU_LEAGUE
            lowercase.contains("future cup") -> CompetitionType.FUTURE_CUP
            else -> CompetitionType.UNKNOWN
        }
    }

    companion object
}
