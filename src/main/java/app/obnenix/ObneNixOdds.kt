/*
 * One outcome's odds value with an optional team id and name.
 */
package app.obnenix

data class ObneNixOdds(
    val id: String,
    val teamId: String?,
    val teamName: String?,
    val odds: Double,
)
