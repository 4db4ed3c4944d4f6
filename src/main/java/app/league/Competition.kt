package app.league

/**
 * teams accepts elements of any type; nothing here checks them.
 */
data class Competition(
    val name: String,
    val teams: List<Any>
)
