package app.analytics2

/**
 * Data class to hold event metadata
 */
data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, Any> = emptyMap()
)
