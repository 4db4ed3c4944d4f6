package app.banner.source

/**
 * Pairs a type and selector with exactly one WeldeVexData page-context variant.
 */
data class WeldeVexChoose(
    val type: WeldeVexChooseType,
    val selector: WeldeVexChooseSelector,
    val data: WeldeVexData,
)
