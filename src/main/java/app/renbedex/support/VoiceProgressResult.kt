/*
 * Holds an error flag together with a list of voice recordings of unchecked element type.
 */
package app.renbedex.support

data class VoiceProgressResult(
    val error: Boolean,
    val voiceRecordings: List<*>
)
