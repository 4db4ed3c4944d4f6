package app.banner.source

/**
 * Pairs a type and selector with exactly one WeldeVexData page-context variant.
 */
data class WeldeVexChoose(
    val type: WeldeVexType,
    val selector: WeldeVexSelector,
    val data: WeldeVexData,
)
