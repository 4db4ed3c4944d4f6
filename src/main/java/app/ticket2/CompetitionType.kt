/*
 * Names the competition types a ticket can carry, plus UNKNOWN.
 */
package app.ticket2

enum class CompetitionType {
    EREDIVISIE_AWAY,
    EREDIVISIE,
    CUP,
    KNVB,
    WOMENS_CHAMPIONS_LEAGUE,
    CHAMPIONS_LEAGUE,
    EU_LEAGUE,
    FUTURE_CUP,
    CONFERENCE_LEAUGUE,
    UNKNOWN,
}
