package app.drararex

/**
 * Result of a vote request: an error flag plus a message.
 */
data class KotmVoteResponse(
    val isError: Boolean,
    val message: String,
)
