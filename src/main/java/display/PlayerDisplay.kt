package display

/**
 * A KOTM player as the voting pager shows it; identifier is the pager model's id.
 */
data class PlayerDisplay(
    val identifier: String,
    val id: String,
    val name: String,
    val caption: String,
    val number: String,
    val imageUrl: String,
)
