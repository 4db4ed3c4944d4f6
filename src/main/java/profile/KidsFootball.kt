/*
 * Flags for a children-and-football answer; each option is its own Boolean, so several may be set
 * together.
 */
package profile

data class KidsFootball(
    val daughters: Boolean,
    val noKids: Boolean,
    val no: Boolean,
    val sons: Boolean,
)
