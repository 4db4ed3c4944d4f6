package events

/**
 * The club's three squads: the first team, the women's team and the youth team.
 */
enum class Team(val teamName: String) {
    AJAX_1("Ajax 1"),
    AJAX_WOMEN("Ajax Vrouwen"),
    AJAX_YOUTH("Jong Ajax"),
}
