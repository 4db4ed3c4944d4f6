/*
 * Carries a profile with optional name and birthday comparisons, each holding a profile value, a
 * compared value and a mismatch flag, plus a state that is one of three objects.
 */
package verification.model

import java.time.LocalDate
import profile.Profile

data class VerificationCompleteOverview(
    val profile: Profile,
    val nameComparable: Comparable?,
    val birthdayComparable: ComparableDate?,
    val state: State
) {
    data class Comparable(
        val profileValue: String?,
        val compareValue: String?,
        val isMismatch: Boolean
    )

    data class ComparableDate(
        val profileValue: LocalDate?,
        val compareValue: LocalDate?,
        val isMismatch: Boolean
    )

    sealed class State
    /**
     * Each state overrides toString with a fixed label, so printing one yields Valid, InValid or
     * CaseCreated instead of the object's generated name.
     */
    data object ValidState : State() {
        override fun toString(): String {
            return "Valid"
        }
    }

    data object InvalidState : State() {
        override fun toString(): String {
            return "InValid"
        }
    }

    data object CaseCreated : State() {
        override fun toString(): String {
            return "CaseCreated"
        }
    }
}
