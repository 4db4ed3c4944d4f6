package app.banner.source

/**
 * The campaign names sent as selector.names of a choose request.
 */
data class WeldeVexSelector(
    val value: List<String>
)
