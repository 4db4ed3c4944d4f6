package events

/**
 * The club's three squads: the first team, the women's team and the youth team.
 */
enum class Team {
    AJAX_1,
    AJAX_WOMEN,
    AJAX_YOUTH,
}
