package app.league

/**
 * The competition's rankings, in the order the server lists them.
 */
data class Competition(
    val name: String,
    val teams: List<Ranking>
)
