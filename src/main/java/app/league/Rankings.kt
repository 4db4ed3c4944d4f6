package app.league

/**
 * A squad's standings: one table per competition.
 */
data class Rankings(
    val competitions: List<Competition>
)
